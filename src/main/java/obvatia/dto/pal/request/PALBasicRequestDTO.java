/*
 * An empty serializable base class for the request classes that extend it.
 */
package obvatia.dto.pal.request;

import java.io.Serializable;

public class PALBasicRequestDTO implements Serializable {
}
