package obvatia.dto.price;

import java.io.Serializable;

public class DTOGeneralPriceListAssembler implements Serializable {
}
