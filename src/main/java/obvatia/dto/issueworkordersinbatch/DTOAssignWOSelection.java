/*
 * Serializable class that declares no fields or methods of its own.
 */
package obvatia.dto.issueworkordersinbatch;

import java.io.Serializable;

public class DTOAssignWOSelection implements Serializable {
}
