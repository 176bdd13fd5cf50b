package obvatia.dto.garment;

import java.io.Serializable;

public class DTOPurchaseOrderLine implements Serializable {
}
