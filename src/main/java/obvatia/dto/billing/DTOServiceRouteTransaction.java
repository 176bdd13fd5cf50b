package obvatia.dto.billing;

import java.io.Serializable;

public class DTOServiceRouteTransaction implements Serializable {
}
