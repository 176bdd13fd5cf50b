package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrintQueue extends PersistentObject {
}
