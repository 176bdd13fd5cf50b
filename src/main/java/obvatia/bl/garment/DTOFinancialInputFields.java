package obvatia.bl.garment;

import java.io.Serializable;

/** Financial input fields of a customer and banker. */
public class DTOFinancialInputFields implements Serializable {
}
