package obvatia.dto.scan;

import java.io.Serializable;

/** An item as the web portal shows it. */
public class UniqueItemWeb implements Serializable {
}
