package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatchContent extends PersistentObject {
}
