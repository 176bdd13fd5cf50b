package obvatia.dto.price;

import java.io.Serializable;

public class DTOGenericPriceList implements Serializable {
}
