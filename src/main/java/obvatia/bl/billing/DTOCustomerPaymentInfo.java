package obvatia.bl.billing;

import java.io.Serializable;

public class DTOCustomerPaymentInfo implements Serializable {
}
