package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JAutomaticFlag extends JABSPresentationObject {
}
