package obvatia.dto.scan;

import java.io.Serializable;

public class DTOItemWithFlag implements Serializable {
}
