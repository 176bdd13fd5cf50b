package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JCustomerRagReason extends JABSPresentationObject {
}
