package obvatia.dto.price;

import java.io.Serializable;

public class CurrentRentPricesForPLPCDTO implements Serializable {
}
