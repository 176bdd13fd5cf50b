package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JSalesWearer extends JABSPresentationObject {
}
