/*
 * An empty Serializable class that declares no state of its own.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAUpdatePNLDeliveredQtyDTO implements Serializable {
}
