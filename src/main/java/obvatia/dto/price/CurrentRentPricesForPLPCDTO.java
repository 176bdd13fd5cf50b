package obvatia.dto.price;

import java.io.Serializable;

/** Current rent prices of a customer's product list line. */
public class CurrentRentPricesForPLPCDTO implements Serializable {
}
