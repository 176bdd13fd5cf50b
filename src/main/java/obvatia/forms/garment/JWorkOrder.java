package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWorkOrder extends JABSPresentationObject {
}
