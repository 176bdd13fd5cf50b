package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JFinishingMethod extends JABSPresentationObject {
}
