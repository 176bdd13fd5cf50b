package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SystemSetting extends PersistentObject {
}
