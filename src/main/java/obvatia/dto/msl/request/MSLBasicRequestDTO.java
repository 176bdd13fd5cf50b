/*
 * Serializable base that the request classes here extend; it declares no members.
 */
package obvatia.dto.msl.request;

import java.io.Serializable;

public class MSLBasicRequestDTO implements Serializable {
}
