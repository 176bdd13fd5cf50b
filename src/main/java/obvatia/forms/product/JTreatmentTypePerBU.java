package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JTreatmentTypePerBU extends JABSPresentationObject {
}
