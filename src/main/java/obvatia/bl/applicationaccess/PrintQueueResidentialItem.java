package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PrintQueueResidentialItem extends PersistentObject {
}
