package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JConfirmPicking extends JABSPresentationObject {
}
