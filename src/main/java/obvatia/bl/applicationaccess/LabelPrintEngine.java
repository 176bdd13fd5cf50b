package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LabelPrintEngine extends PersistentObject {
}
