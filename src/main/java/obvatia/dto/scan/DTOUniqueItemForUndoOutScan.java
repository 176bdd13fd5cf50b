package obvatia.dto.scan;

import java.io.Serializable;

public class DTOUniqueItemForUndoOutScan implements Serializable {
}
