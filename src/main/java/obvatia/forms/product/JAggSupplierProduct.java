package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JAggSupplierProduct extends JABSPresentationObject {
}
