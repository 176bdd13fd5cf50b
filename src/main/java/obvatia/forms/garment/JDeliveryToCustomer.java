package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JDeliveryToCustomer extends JABSPresentationObject {
}
