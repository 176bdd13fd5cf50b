package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class MenuTree extends PersistentObject {
}
