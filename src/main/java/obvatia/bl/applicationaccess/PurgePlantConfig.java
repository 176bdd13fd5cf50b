package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PurgePlantConfig extends PersistentObject {
}
