package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Printer extends PersistentObject {
}
