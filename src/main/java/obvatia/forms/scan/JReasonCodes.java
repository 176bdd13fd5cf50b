package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JReasonCodes extends JABSPresentationObject {
}
