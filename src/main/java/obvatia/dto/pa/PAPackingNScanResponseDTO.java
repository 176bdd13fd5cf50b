/*
 * A serializable class with no fields, so its instances hold no data.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAPackingNScanResponseDTO implements Serializable {
}
