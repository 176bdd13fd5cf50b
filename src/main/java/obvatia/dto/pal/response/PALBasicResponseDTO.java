/*
 * An empty serializable base class for the response classes that extend it.
 */
package obvatia.dto.pal.response;

import java.io.Serializable;

public class PALBasicResponseDTO implements Serializable {
}
