package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOReasonCode implements Serializable {
}
