package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlCustomer implements Serializable {
}
