package obvatia.dto.scan;

import java.io.Serializable;

public class DTOMissingUniqueItem implements Serializable {
}
