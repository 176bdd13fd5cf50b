/*
 * An empty serializable class; with no serialVersionUID declared, Java computes one from the
 * class.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPAUndoMatScanResponseDTO implements Serializable {
}
