/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.ra;

import java.io.Serializable;

public class ConsumpPointProdDTO implements Serializable {
}
