package obvatia.dto.pwb;

import java.io.Serializable;

public class DTOSortingCabinetBoxContents implements Serializable {
}
