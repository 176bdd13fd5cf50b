package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CustomerRagReason extends PersistentObject {
}
