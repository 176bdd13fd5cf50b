package obvatia.dto.scan;

import java.io.Serializable;

public class DTODetailsForReturnToStock implements Serializable {
}
