package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class InventoryCategory extends PersistentObject {
}
