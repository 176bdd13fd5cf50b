package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JShipmentList extends JABSPresentationObject {
}
