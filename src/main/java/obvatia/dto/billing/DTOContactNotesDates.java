package obvatia.dto.billing;

import java.io.Serializable;

public class DTOContactNotesDates implements Serializable {
}
