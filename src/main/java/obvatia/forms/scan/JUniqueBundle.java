package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JUniqueBundle extends JABSPresentationObject {
}
