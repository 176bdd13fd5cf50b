package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class OnSiteInventoryAdjustment extends PersistentObject {
}
