package obvatia.dto.garment;

import java.io.Serializable;

/** Replacement information sent from the web. */
public class DTOWoReplacementInfo implements Serializable {
}
