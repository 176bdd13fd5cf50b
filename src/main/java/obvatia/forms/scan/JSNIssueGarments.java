package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JSNIssueGarments extends JABSPresentationObject {
}
