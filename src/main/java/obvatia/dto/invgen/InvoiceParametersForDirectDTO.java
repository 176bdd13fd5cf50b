package obvatia.dto.invgen;

import java.io.Serializable;

/** Parameters of a direct invoice run. */
public class InvoiceParametersForDirectDTO implements Serializable {
}
