package obvatia.dto.scan;

import java.io.Serializable;

public class DTOSortDeliveryNotes implements Serializable {
}
