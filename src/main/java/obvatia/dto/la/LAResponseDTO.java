/*
 * Serializable class that declares no fields or methods by itself.
 */
package obvatia.dto.la;

import java.io.Serializable;

public class LAResponseDTO implements Serializable {
}
