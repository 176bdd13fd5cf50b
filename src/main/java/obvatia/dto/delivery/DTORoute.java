package obvatia.dto.delivery;

import java.io.Serializable;

public class DTORoute implements Serializable {
}
