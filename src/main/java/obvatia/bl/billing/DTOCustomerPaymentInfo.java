package obvatia.bl.billing;

import java.io.Serializable;

/** Payment details of a customer, as the web portal shows them. */
public class DTOCustomerPaymentInfo implements Serializable {
}
