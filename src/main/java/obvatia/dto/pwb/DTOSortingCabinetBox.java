package obvatia.dto.pwb;

import java.io.Serializable;

public class DTOSortingCabinetBox implements Serializable {
}
