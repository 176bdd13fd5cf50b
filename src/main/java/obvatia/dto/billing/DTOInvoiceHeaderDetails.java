package obvatia.dto.billing;

import java.io.Serializable;

public class DTOInvoiceHeaderDetails implements Serializable {
}
