package obvatia.forms.garment;

import obvatia.swing.JABSPresentationObject;

public class JSortingDefinition extends JABSPresentationObject {
}
