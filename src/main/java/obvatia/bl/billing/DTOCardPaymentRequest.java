package obvatia.bl.billing;

import java.io.Serializable;

/** Request for a card payment. */
public class DTOCardPaymentRequest implements Serializable {
}
