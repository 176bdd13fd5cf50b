package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class EmailSettingApp extends PersistentObject {
}
