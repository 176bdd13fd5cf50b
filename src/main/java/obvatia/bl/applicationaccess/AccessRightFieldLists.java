package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AccessRightFieldLists extends PersistentObject {
}
