/*
 * Has no fields or getters, and only the implicit no-argument constructor.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPARouteControlsResponseDTO implements Serializable {
}
