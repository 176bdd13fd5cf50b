package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JGenerateGarmentDN extends JABSPresentationObject {
}
