package obvatia.swing;

import obvatia.bl.PersistentObject;

public class JAbsTreeDialogPresentationObject<T extends PersistentObject> extends JABSPresentationObjectForCompliancy<T> {
}
