package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AccessRightsList extends PersistentObject {
}
