package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JPurchaseOrder extends JABSPresentationObject {
}
