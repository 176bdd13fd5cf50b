package obvatia.dto.garment;

import java.io.Serializable;

/** A new wearer to be sent to the MUA interface. */
public class DTONewWearerForMUA implements Serializable {
}
