/*
 * An empty Serializable type that declares no members at all.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAFullyShortUniqueItemDTO implements Serializable {
}
