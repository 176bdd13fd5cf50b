package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AbsLogProcessJobLine extends PersistentObject {
}
