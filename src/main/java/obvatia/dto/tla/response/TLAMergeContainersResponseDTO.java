/*
 * Empty Serializable class: it declares no fields and no methods.
 */
package obvatia.dto.tla.response;

import java.io.Serializable;

public class TLAMergeContainersResponseDTO implements Serializable {
}
