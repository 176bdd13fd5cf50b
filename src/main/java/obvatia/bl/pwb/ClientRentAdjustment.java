package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ClientRentAdjustment extends PersistentObject implements IPOChild {
}
