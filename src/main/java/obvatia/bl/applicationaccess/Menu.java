package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Menu extends PersistentObject {
}
