package obvatia.dto.delivery;

import java.io.Serializable;

/** The counts of the tabs of the route check-in screen. */
public class DTORouteCheckInCounts implements Serializable {
}
