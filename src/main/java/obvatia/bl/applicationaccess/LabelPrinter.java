package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LabelPrinter extends PersistentObject {
}
