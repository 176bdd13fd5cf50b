package obvatia.dto.garment;

import java.io.Serializable;

/** Limits of the initial upload to a garment dispenser. */
public class DTOGarmentDispenserInitialUpload implements Serializable {
}
