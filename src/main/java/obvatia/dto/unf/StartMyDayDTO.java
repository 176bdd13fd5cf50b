/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.unf;

import java.io.Serializable;

public class StartMyDayDTO implements Serializable {
}
