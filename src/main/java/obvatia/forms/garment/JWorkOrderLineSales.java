package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JWorkOrderLineSales extends JABSPresentationObject {
}
