/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package obvatia.dto.eca.request;

import java.io.Serializable;

public class ECADepartmentListRequestDTO implements Serializable {
}
