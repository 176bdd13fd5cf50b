package obvatia.forms.scan;

import obvatia.swing.JABSPresentationObject;

public class JUniqueItem extends JABSPresentationObject {
}
