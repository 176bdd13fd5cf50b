package obvatia.dto.scan;

import java.io.Serializable;

public class DTOUniqueItemDuplicateIDs implements Serializable {
}
