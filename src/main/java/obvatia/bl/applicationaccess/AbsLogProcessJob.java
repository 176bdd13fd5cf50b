package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AbsLogProcessJob extends PersistentObject {
}
