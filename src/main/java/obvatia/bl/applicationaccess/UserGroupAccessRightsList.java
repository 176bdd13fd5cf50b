package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserGroupAccessRightsList extends PersistentObject {
}
