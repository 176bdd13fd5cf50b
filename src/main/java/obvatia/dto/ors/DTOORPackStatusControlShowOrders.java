package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlShowOrders implements Serializable {
}
