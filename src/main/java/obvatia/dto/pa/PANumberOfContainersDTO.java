/*
 * An empty serializable class that declares no state or behaviour.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PANumberOfContainersDTO implements Serializable {
}
