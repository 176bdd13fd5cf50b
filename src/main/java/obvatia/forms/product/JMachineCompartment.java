package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JMachineCompartment extends JABSPresentationObject {
}
