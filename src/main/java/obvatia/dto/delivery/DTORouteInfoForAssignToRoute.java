package obvatia.dto.delivery;

import java.io.Serializable;

public class DTORouteInfoForAssignToRoute implements Serializable {
}
