package obvatia.dto.ra;

import java.io.Serializable;

public class RouteTransactionForCountDTO implements Serializable {
}
