package obvatia.bl.billing;

import java.io.Serializable;

/** Payment details. */
public class DTOPaymentInfo implements Serializable {
}
