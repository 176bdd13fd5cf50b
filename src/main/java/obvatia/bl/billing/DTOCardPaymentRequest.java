package obvatia.bl.billing;

import java.io.Serializable;

public class DTOCardPaymentRequest implements Serializable {
}
