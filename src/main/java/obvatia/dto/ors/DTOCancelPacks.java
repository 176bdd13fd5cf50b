package obvatia.dto.ors;

import java.io.Serializable;

public class DTOCancelPacks implements Serializable {
}
