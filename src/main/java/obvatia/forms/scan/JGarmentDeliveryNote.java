package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JGarmentDeliveryNote extends JABSPresentationObject {
}
