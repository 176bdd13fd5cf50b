package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JCheckinMonitorPutAway extends JABSPresentationObject {
}
