package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JReturnToStock extends JABSPresentationObject {
}
