package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkstationPLCConfig extends PersistentObject {
}
