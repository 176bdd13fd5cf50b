package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AbsLogProcessJobPart extends PersistentObject {
}
