package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientRentAdjustmentView extends PersistentObject {
}
