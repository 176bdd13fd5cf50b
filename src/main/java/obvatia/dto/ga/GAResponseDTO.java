package obvatia.dto.ga;

import java.io.Serializable;

public class GAResponseDTO implements Serializable {
}
