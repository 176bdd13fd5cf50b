package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOPackingNoteInfoForPrinting implements Serializable {
}
