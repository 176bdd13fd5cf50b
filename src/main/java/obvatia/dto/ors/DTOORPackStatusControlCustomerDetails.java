package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlCustomerDetails implements Serializable {
}
