package obvatia.dto.pwb;

import java.io.Serializable;

/** A unique residential item as the web portal shows it. */
public class DTOUniqueResidentialItemWeb implements Serializable {
}
