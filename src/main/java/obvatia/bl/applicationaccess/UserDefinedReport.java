package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserDefinedReport extends PersistentObject {
}
