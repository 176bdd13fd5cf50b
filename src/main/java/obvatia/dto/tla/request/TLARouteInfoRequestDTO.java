/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.tla.request;

import java.io.Serializable;

public class TLARouteInfoRequestDTO implements Serializable {
}
