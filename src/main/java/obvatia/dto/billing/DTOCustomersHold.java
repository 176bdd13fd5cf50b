package obvatia.dto.billing;

import java.io.Serializable;

/** Customer on hold, as the check-in screen shows it. */
public class DTOCustomersHold implements Serializable {
}
