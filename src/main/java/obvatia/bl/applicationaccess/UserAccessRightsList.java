package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserAccessRightsList extends PersistentObject {
}
