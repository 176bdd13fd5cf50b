package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class UniqueResidentialItemFlag extends PersistentObject implements IPOChild {
}
