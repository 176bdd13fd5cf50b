package obvatia.dto.ors;

import java.io.Serializable;

public class DTOProductLotNumber implements Serializable {
}
