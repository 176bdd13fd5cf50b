package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BusinessUnitPerRagReason extends PersistentObject {
}
