package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JModificationSizePerProduct extends JABSPresentationObject {
}
