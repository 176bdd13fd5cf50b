/*
 * A serializable class with no fields, so its instances carry no data.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAUniqueItemPoolValidationAndProcessingDTO implements Serializable {
}
