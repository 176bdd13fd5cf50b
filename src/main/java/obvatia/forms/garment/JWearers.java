package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWearers extends JABSPresentationObject {
}
