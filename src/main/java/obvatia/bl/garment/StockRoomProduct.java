package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockRoomProduct extends PersistentObject {

    public StockRoomProduct() {
        this(-1);
    }

    public StockRoomProduct(long id) {
        super(id);
    }
}
