package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class DwhSettingsPerTable extends PersistentObject {
}
