package obvatia.dto.delivery;

import java.io.Serializable;

public class DTORouteCheckInCounts implements Serializable {
}
