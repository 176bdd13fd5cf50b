/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.wof.response;

import java.io.Serializable;

public class WorkOrderFulfillmentEmblemDTO implements Serializable {
}
