package obvatia.dto.garment;

import java.io.Serializable;
import java.sql.Date;

/** Delivery information of a work order. */
public class DTOWorkOrderDelivery implements Serializable {

    private Date defaultDeliveryDate;

    public Date getDefaultDeliveryDate() {
        return defaultDeliveryDate;
    }
}
