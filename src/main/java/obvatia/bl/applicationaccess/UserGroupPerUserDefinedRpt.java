package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserGroupPerUserDefinedRpt extends PersistentObject {
}
