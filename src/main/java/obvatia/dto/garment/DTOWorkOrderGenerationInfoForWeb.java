package obvatia.dto.garment;

import java.io.Serializable;

/** Result of generating work orders from the web. */
public class DTOWorkOrderGenerationInfoForWeb implements Serializable {
}
