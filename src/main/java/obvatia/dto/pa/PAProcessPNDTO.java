/*
 * A serializable class without fields or methods, so it carries nothing.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAProcessPNDTO implements Serializable {
}
