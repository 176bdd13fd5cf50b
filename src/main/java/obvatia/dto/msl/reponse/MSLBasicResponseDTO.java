/*
 * Serializable base that the response classes here extend; it declares no members.
 */
package obvatia.dto.msl.reponse;

import java.io.Serializable;

public class MSLBasicResponseDTO implements Serializable {
}
