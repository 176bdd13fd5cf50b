package obvatia.dto.scan;

import java.io.Serializable;

public class DTODeliveryLotMonitor implements Serializable {
}
