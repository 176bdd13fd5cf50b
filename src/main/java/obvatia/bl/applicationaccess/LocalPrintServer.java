package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LocalPrintServer extends PersistentObject {
}
