package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class BusinessUnitPerUserGroup extends PersistentObject {
}
