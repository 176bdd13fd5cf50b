package obvatia.dto.ors;

import java.io.Serializable;

public class DTOProductLotNumberDetails implements Serializable {
}
