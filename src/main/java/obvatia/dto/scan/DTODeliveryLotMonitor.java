package obvatia.dto.scan;

import java.io.Serializable;

/** A delivery lot as the monitor shows it. */
public class DTODeliveryLotMonitor implements Serializable {
}
