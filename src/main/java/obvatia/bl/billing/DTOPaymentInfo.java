package obvatia.bl.billing;

import java.io.Serializable;

public class DTOPaymentInfo implements Serializable {
}
