package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JPlantProductSettings extends JABSPresentationObject {
}
