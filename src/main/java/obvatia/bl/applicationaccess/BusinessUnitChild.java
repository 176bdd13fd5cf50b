package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class BusinessUnitChild extends PersistentObject {
}
