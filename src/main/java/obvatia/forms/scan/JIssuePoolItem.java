package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JIssuePoolItem extends JABSPresentationObject {
}
