package obvatia.dto.scan;

import java.io.Serializable;

/** An item missing from its expected place. */
public class DTOMissingUniqueItem implements Serializable {
}
