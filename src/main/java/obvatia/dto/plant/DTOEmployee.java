package obvatia.dto.plant;

import java.io.Serializable;

public class DTOEmployee implements Serializable {
}
