package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

public class DTOStockroomShippingDetails extends PersistentObject {

    public DTOStockroomShippingDetails() {
        this(-1);
    }

    public DTOStockroomShippingDetails(long id) {
        super(id);
    }
}
