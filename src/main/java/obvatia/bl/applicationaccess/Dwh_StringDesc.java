package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Dwh_StringDesc extends PersistentObject {
}
