package obvatia.dto.scan;

import java.io.Serializable;

public class DTOGeneralPoolStacksPerCustomerInfo implements Serializable {
}
