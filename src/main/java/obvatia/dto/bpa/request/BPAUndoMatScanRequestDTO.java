/*
 * Has no fields or getters, and only the implicit no-argument constructor.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAUndoMatScanRequestDTO implements Serializable {
}
