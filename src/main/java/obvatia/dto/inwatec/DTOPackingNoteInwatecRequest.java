package obvatia.dto.inwatec;

import java.io.Serializable;

public class DTOPackingNoteInwatecRequest implements Serializable {
}
