package obvatia.bl.scan;

import java.io.Serializable;

public class DTOMissingItemsParameters implements Serializable {
}
