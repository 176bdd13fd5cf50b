package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JSignalLightsSetComponent extends JABSPresentationObject {
}
