package obvatia.dto.garment;

import java.io.Serializable;

public class DTOGarmentDispenserInitialUpload implements Serializable {
}
