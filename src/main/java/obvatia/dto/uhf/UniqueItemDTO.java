/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.uhf;

import java.io.Serializable;

public class UniqueItemDTO implements Serializable {
}
