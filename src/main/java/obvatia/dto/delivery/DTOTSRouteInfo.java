package obvatia.dto.delivery;

import java.io.Serializable;

public class DTOTSRouteInfo implements Serializable {
}
