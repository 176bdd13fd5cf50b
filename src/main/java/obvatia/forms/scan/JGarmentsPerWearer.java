package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JGarmentsPerWearer extends JABSPresentationObject {
}
