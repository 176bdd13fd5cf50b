package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomBatchWashing extends PersistentObject {
}
