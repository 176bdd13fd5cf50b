package obvatia.dto.billing;

import java.io.Serializable;

public class DTOInvoiceHeaderForInvoiceAdj implements Serializable {
}
