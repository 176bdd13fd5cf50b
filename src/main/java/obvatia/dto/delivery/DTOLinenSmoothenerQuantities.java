package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOLinenSmoothenerQuantities implements Serializable {
}
