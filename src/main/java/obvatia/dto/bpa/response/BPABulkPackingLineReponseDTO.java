/*
 * Declares no fields or methods, so its instances serialize as empty objects.
 */
package obvatia.dto.bpa.response;

import java.io.Serializable;

public class BPABulkPackingLineReponseDTO implements Serializable {
}
