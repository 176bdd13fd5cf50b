package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWearer extends JABSPresentationObject {
}
