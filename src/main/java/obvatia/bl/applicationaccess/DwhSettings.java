package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class DwhSettings extends PersistentObject {
}
