package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class PurchaseOrderAddressInfo extends PersistentObject {

    public PurchaseOrderAddressInfo() {
        this(-1);
    }

    public PurchaseOrderAddressInfo(long id) {
        super(id);
    }
}
