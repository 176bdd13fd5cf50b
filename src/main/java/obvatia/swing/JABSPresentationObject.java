package obvatia.swing;

import obvatia.bl.PersistentObject;

public class JABSPresentationObject extends JABSPresentationObjectGeneric<PersistentObject> {
}
