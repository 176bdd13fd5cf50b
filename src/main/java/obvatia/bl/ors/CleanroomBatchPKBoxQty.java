package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class CleanroomBatchPKBoxQty extends PersistentObject {
}
