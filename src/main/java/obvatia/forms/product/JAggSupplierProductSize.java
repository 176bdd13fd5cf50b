package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JAggSupplierProductSize extends JABSPresentationObject {
}
