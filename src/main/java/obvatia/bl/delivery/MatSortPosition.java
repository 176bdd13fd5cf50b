package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class MatSortPosition extends PersistentObject implements IPOChild {
}
