package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JDeliveryScan extends JABSPresentationObject {
}
