package obvatia.dto.delivery;

import java.io.Serializable;

public class DTODeliveryScansForGarmentDeliveryNotes implements Serializable {
}
