package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class InventoryCategoryProduct extends PersistentObject implements IPOChild {
}
