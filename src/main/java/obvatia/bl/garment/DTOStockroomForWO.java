package obvatia.bl.garment;

import java.io.Serializable;

public class DTOStockroomForWO implements Serializable {

    private long managedByBUId;

    public long getManagedByBUId() {
        return managedByBUId;
    }

    public void setManagedByBUId(long managedByBUId) {
        this.managedByBUId = managedByBUId;
    }
}
