/*
 * Serializable class that declares no members of its own at all.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LAInternetOrderResponseDTO implements Serializable {
}
