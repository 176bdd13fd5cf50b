package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CustomerReason extends PersistentObject {
}
