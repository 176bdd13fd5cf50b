package obvatia.bl.garment;

import java.io.Serializable;
import java.sql.Timestamp;

public class DTOWorkOrderForWOPerProduct implements Serializable {

    private Timestamp workOrderTimestamp;

    public Timestamp getWorkOrderTimestamp() {
        return workOrderTimestamp;
    }

    public void setWorkOrderTimestamp(Timestamp workOrderTimestamp) {
        this.workOrderTimestamp = workOrderTimestamp;
    }
}
