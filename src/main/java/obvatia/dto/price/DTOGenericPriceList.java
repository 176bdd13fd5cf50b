package obvatia.dto.price;

import java.io.Serializable;

/** Price list data carried along with a price. */
public class DTOGenericPriceList implements Serializable {
}
