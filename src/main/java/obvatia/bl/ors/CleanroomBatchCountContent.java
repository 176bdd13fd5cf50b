package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatchCountContent extends PersistentObject {
}
