package obvatia.dto.billing;

import java.io.Serializable;

/** Invoice header data for invoice adjustments. */
public class DTOInvoiceHeaderForInvoiceAdj implements Serializable {
}
