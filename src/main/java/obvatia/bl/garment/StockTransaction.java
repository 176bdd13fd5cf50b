package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockTransaction extends PersistentObject {

    public StockTransaction() {
        this(-1);
    }

    public StockTransaction(long id) {
        super(id);
    }
}
