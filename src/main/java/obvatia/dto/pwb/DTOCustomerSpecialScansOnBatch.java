package obvatia.dto.pwb;

import java.io.Serializable;

public class DTOCustomerSpecialScansOnBatch implements Serializable {
}
