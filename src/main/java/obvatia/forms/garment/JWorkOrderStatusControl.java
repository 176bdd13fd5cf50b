package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWorkOrderStatusControl extends JABSPresentationObject {
}
