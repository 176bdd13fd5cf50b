package obvatia.dto.billing;

import java.io.Serializable;

/** Invoice line data for invoice adjustments. */
public class DTOInvoiceLineForInvoiceAdj implements Serializable {
}
