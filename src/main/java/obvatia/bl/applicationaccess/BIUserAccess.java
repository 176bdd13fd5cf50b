package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class BIUserAccess extends PersistentObject {
}
