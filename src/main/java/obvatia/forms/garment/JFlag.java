package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JFlag extends JABSPresentationObject {
}
