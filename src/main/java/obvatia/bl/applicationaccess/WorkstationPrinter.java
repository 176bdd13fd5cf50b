package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkstationPrinter extends PersistentObject {
}
