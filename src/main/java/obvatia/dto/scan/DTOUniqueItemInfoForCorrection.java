package obvatia.dto.scan;

import java.io.Serializable;

public class DTOUniqueItemInfoForCorrection implements Serializable {
}
