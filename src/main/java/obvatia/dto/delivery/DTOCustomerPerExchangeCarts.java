package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOCustomerPerExchangeCarts implements Serializable {
}
