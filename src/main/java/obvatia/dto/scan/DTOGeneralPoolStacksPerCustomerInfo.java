package obvatia.dto.scan;

import java.io.Serializable;

/** The general pool stacks of a customer. */
public class DTOGeneralPoolStacksPerCustomerInfo implements Serializable {
}
