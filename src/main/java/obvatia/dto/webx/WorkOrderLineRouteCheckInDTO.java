/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.webx;

import java.io.Serializable;

public class WorkOrderLineRouteCheckInDTO implements Serializable {
}
