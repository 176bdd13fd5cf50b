package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Process extends PersistentObject {
}
