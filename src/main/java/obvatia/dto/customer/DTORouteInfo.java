package obvatia.dto.customer;

import obvatia.bl.PersistentObject;

public class DTORouteInfo extends PersistentObject {

    public DTORouteInfo() {
        this(-1);
    }

    public DTORouteInfo(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }
}
