/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package obvatia.dto.eca.response;

import java.io.Serializable;

public class ECADepartmentListResponseDTO implements Serializable {
}
