package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JProduct extends JABSPresentationObject {
}
