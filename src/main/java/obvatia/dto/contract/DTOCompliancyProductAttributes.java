/*
 * A serializable type with no members, so any two instances carry the same empty content.
 */
package obvatia.dto.contract;

import java.io.Serializable;

public class DTOCompliancyProductAttributes implements Serializable {
}
