package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JEmblemTemplate extends JABSPresentationObject {
}
