package obvatia.dto.garment;

import java.io.Serializable;

public class DTONewWearerForMUA implements Serializable {
}
