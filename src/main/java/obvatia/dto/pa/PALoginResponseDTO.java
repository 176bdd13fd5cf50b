/*
 * A serializable class without fields; its instances hold no values.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PALoginResponseDTO implements Serializable {
}
