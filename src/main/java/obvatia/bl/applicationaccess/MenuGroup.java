package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class MenuGroup extends PersistentObject {
}
