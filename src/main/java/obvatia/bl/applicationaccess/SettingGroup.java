package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SettingGroup extends PersistentObject {
}
