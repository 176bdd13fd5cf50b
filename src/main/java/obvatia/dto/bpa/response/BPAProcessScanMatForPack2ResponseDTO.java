/*
 * A serializable type with no members, so any two instances carry the same empty content.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPAProcessScanMatForPack2ResponseDTO implements Serializable {
}
