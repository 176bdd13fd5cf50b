package obvatia.dto.garment;

import java.io.Serializable;

/** A request to generate work orders from the web. */
public class DTOWoGenerationWeb implements Serializable {
}
