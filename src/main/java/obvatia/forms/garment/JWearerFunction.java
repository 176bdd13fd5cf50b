package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWearerFunction extends JABSPresentationObject {
}
