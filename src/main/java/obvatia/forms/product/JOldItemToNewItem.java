package obvatia.forms.product;

import obvatia.swing.JABSPresentationObject;

public class JOldItemToNewItem extends JABSPresentationObject {
}
