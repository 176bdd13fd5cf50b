package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JExtendedWearerSearch extends JABSPresentationObject {
}
