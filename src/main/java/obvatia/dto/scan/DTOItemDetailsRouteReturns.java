package obvatia.dto.scan;

import java.io.Serializable;

public class DTOItemDetailsRouteReturns implements Serializable {
}
