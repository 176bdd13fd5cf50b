package obvatia.dto.scan;

import java.io.Serializable;

/** The details of an item returned on a route. */
public class DTOItemDetailsRouteReturns implements Serializable {
}
