package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The addresses of a purchase order. */
public class PurchaseOrderAddressInfo extends PersistentObject {
}
