package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatch extends PersistentObject {
}
