package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JAggLaundryProductSizes extends JABSPresentationObject {
}
