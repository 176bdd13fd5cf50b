package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORHistory implements Serializable {
}
