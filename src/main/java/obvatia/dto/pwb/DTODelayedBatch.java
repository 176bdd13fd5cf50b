package obvatia.dto.pwb;

import java.io.Serializable;

public class DTODelayedBatch implements Serializable {
}
