package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JShipmentListOR extends JABSPresentationObject {
}
