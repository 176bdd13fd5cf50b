package obvatia.dto.billing;

import java.io.Serializable;

public class DTOCustomersHold implements Serializable {
}
