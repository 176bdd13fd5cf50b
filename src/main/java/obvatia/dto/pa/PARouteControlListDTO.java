/*
 * A serializable class with no members, so its instances hold no values.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PARouteControlListDTO implements Serializable {
}
