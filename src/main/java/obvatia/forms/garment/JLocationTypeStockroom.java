package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JLocationTypeStockroom extends JABSPresentationObject {
}
