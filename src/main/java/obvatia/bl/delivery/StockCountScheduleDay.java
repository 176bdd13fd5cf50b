package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class StockCountScheduleDay extends PersistentObject {
}
