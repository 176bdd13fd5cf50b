package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class GarmentSalesHistory extends PersistentObject {

    public GarmentSalesHistory() {
        this(-1);
    }

    public GarmentSalesHistory(long id) {
        super(id);
    }
}
