package obvatia.bl.scan;

import java.io.Serializable;

public class DTOUniqueItemService implements Serializable {
}
