package obvatia.swing;

import obvatia.bl.PersistentObject;

public class JABSPresentationObjectForCompliancy<T extends PersistentObject> extends JABSPresentationObjectGeneric<T> {
}
