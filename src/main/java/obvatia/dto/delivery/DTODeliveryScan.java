package obvatia.dto.delivery;

import java.io.Serializable;

public class DTODeliveryScan implements Serializable {
}
