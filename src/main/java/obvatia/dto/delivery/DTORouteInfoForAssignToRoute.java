package obvatia.dto.delivery;

import java.io.Serializable;

/** A route that notes can be assigned to. */
public class DTORouteInfoForAssignToRoute implements Serializable {
}
