package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JPurchasing extends JABSPresentationObject {
}
