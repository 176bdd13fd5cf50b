package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JStockQuantitiesPerProductSize extends JABSPresentationObject {
}
