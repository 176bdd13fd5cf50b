package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JFlagUIService extends JABSPresentationObject {
}
