package obvatia.bl.billing;

import java.io.Serializable;

/** Card payment details. */
public class DTOCardPaymentInfo implements Serializable {
}
