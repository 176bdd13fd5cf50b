package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JGarmentBatch extends JABSPresentationObject {
}
