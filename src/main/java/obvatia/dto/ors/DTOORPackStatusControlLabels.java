package obvatia.dto.ors;

import java.io.Serializable;

public class DTOORPackStatusControlLabels implements Serializable {
}
