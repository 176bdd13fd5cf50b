package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOUndeliverableInfo implements Serializable {
}
