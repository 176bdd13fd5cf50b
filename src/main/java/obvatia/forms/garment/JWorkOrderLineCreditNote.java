package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWorkOrderLineCreditNote extends JABSPresentationObject {
}
