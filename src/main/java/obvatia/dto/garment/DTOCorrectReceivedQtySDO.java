package obvatia.dto.garment;

import java.io.Serializable;

public class DTOCorrectReceivedQtySDO implements Serializable {
}
