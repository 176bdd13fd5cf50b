package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class AllocationStatus extends PersistentObject {
}
