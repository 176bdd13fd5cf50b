package obvatia.dto.billing;

import java.io.Serializable;

/** Details of an invoice header. */
public class DTOInvoiceHeaderDetails implements Serializable {
}
