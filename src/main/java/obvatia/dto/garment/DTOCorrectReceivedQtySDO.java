package obvatia.dto.garment;

import java.io.Serializable;

/** A correction of quantities received from a stock delivery order. */
public class DTOCorrectReceivedQtySDO implements Serializable {
}
