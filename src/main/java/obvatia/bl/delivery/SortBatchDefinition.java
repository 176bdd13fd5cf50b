package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class SortBatchDefinition extends PersistentObject {
}
