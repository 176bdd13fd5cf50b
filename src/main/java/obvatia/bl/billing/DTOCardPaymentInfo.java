package obvatia.bl.billing;

import java.io.Serializable;

public class DTOCardPaymentInfo implements Serializable {
}
