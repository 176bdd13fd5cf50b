package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JRagReasons extends JABSPresentationObject {
}
