package obvatia.dto.billing;

import java.io.Serializable;

public class DTOInvoiceLineForInvoiceAdj implements Serializable {
}
