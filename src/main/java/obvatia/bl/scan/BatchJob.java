package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BatchJob extends PersistentObject {
}
