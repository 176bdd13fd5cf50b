package obvatia.dto.garment;

import java.io.Serializable;

public class DTOWoGenerationWeb implements Serializable {
}
