package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JBackOrderWOLE extends JABSPresentationObject {
}
