package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JPickListBasedIssue extends JABSPresentationObject {
}
