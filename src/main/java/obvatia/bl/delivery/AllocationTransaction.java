package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class AllocationTransaction extends PersistentObject {
}
