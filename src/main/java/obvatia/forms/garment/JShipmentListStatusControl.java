package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JShipmentListStatusControl extends JABSPresentationObject {
}
