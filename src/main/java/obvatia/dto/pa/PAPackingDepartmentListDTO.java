/*
 * A serializable class with no members, so it carries nothing yet.
 */
package obvatia.dto.pa;

import java.io.Serializable;

public class PAPackingDepartmentListDTO implements Serializable {
}
