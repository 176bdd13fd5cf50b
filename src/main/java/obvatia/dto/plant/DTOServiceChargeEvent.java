package obvatia.dto.plant;

import java.io.Serializable;

public class DTOServiceChargeEvent implements Serializable {
}
