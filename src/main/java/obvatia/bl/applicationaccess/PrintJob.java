package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrintJob extends PersistentObject {
}
