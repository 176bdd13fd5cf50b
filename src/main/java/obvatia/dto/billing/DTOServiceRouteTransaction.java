package obvatia.dto.billing;

import java.io.Serializable;

/** Service route transaction data. */
public class DTOServiceRouteTransaction implements Serializable {
}
