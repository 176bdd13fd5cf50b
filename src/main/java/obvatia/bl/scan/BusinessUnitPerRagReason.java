package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A business unit that may use a rag reason. */
public class BusinessUnitPerRagReason extends PersistentObject {
}
