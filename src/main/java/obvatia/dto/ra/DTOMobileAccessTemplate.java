package obvatia.dto.ra;

import java.io.Serializable;

public class DTOMobileAccessTemplate implements Serializable {
}
