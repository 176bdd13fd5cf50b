package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOTSRouteExtraInfo implements Serializable {
}
