package obvatia.dto.invgen;

import java.io.Serializable;

public class InvoiceParametersForDirectDTO implements Serializable {
}
