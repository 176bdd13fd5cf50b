/*
 * Serializable with no state, so each instance holds nothing to transfer.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPABulkPackingRequestDTO implements Serializable {
}
