package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LTXSortingStationLocation extends PersistentObject implements IPOChild {
}
