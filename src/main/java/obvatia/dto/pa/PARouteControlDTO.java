/*
 * An empty Serializable type that declares no fields or methods.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PARouteControlDTO implements Serializable {
}
