package obvatia.dto.garment;

import java.io.Serializable;

public class DTOWoReplacementInfo implements Serializable {
}
