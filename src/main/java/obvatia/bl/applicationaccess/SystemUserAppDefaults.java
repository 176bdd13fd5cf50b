package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SystemUserAppDefaults extends PersistentObject {
}
