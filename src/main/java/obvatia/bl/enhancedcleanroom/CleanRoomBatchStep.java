package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;

public class CleanRoomBatchStep extends PersistentObject {
}
