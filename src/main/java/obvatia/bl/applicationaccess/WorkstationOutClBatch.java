package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkstationOutClBatch extends PersistentObject {
}
