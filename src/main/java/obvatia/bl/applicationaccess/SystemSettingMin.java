package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SystemSettingMin extends PersistentObject {
}
