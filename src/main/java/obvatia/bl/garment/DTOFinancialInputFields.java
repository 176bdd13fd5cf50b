package obvatia.bl.garment;

import java.io.Serializable;

public class DTOFinancialInputFields implements Serializable {
}
