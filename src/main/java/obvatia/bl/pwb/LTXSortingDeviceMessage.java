package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LTXSortingDeviceMessage extends PersistentObject implements IPOChild {
}
