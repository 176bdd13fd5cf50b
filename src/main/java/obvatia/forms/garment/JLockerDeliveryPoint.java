package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JLockerDeliveryPoint extends JABSPresentationObject {
}
