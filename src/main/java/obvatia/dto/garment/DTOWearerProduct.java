package obvatia.dto.garment;

import java.io.Serializable;

/** A product of a wearer. */
public class DTOWearerProduct implements Serializable {
}
