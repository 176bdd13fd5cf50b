package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JReceiveItemsPO extends JABSPresentationObject {
}
