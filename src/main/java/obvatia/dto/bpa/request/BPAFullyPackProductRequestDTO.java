/*
 * A serializable type with no members, so any two instances carry the same empty content.
 */
package obvatia.dto.bpa.request;

import java.io.Serializable;

public class BPAFullyPackProductRequestDTO implements Serializable {
}
