package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserGroupPerWorkflow extends PersistentObject {
}
