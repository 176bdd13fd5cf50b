package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOPackingNote implements Serializable {
}
