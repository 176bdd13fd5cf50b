package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class BatchJobContent extends PersistentObject {
}
