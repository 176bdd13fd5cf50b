package obvatia.dto.billing;

import java.io.Serializable;

/** Dates of a contact's notes. */
public class DTOContactNotesDates implements Serializable {
}
