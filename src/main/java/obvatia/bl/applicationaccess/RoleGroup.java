package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class RoleGroup extends PersistentObject {
}
