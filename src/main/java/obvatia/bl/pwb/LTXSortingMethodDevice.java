package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LTXSortingMethodDevice extends PersistentObject implements IPOChild {
}
