package obvatia.dto.ga;

import java.io.Serializable;

/** Answer to an upload of scan transactions. */
public class GAResponseDTO implements Serializable {
}
