package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class SortBatch extends PersistentObject {
}
