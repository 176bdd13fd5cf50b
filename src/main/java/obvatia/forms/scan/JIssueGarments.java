package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JIssueGarments extends JABSPresentationObject {
}
