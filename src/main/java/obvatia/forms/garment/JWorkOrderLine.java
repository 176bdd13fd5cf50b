package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWorkOrderLine extends JABSPresentationObject {
}
