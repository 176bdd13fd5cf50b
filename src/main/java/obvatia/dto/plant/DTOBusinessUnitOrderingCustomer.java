package obvatia.dto.plant;

import java.io.Serializable;

public class DTOBusinessUnitOrderingCustomer implements Serializable {
}
