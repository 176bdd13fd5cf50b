package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatchCustomer extends PersistentObject {
}
