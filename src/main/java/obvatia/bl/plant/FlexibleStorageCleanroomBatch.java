package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class FlexibleStorageCleanroomBatch extends PersistentObject {
}
