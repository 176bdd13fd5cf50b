package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JPickList extends JABSPresentationObject {
}
