/*
 * Serializable with no state, so each instance holds nothing to transfer.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPAScanMatResponseDTO implements Serializable {
}
