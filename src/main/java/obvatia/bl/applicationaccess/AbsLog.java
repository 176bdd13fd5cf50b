package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AbsLog extends PersistentObject {
}
