package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class StockCountScheduleMobileDevice extends PersistentObject implements IPOChild {
}
