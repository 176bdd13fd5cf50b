package obvatia.dto.garment;

import java.io.Serializable;

/** A purchase order line to check in. */
public class DTOPurchaseOrderLine implements Serializable {
}
