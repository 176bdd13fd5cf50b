package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JReturnCreditItems extends JABSPresentationObject {
}
