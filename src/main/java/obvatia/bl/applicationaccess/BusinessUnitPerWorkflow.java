package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class BusinessUnitPerWorkflow extends PersistentObject {
}
