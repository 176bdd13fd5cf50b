package obvatia.dto.delivery;

import java.io.Serializable;

/** A stop that could not be delivered. */
public class DTOUndeliverableInfo implements Serializable {
}
