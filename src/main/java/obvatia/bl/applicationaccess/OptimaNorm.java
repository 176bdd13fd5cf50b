package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class OptimaNorm extends PersistentObject {
}
