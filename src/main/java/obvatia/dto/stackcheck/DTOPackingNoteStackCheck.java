package obvatia.dto.stackcheck;

import java.io.Serializable;

public class DTOPackingNoteStackCheck implements Serializable {
}
