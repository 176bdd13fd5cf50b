package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JTransportUnitContent extends JABSPresentationObject {
}
