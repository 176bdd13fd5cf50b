package obvatia.dto.garment;

import java.io.Serializable;

public class DTOWearerProduct implements Serializable {
}
