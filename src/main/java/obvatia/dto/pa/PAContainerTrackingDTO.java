/*
 * An empty serializable class that declares no fields or methods.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAContainerTrackingDTO implements Serializable {
}
