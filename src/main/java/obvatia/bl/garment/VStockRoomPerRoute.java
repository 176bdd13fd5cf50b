package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class VStockRoomPerRoute extends PersistentObject {

    public VStockRoomPerRoute() {
        this(-1);
    }

    public VStockRoomPerRoute(long id) {
        super(id);
    }
}
