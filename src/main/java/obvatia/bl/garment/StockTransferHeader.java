package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StockTransferHeader extends PersistentObject {

    public StockTransferHeader() {
        this(-1);
    }

    public StockTransferHeader(long id) {
        super(id);
    }
}
