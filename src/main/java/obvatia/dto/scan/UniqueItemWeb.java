package obvatia.dto.scan;

import java.io.Serializable;

public class UniqueItemWeb implements Serializable {
}
