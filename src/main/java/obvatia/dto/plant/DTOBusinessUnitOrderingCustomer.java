package obvatia.dto.plant;

import java.io.Serializable;

/**
 * A customer ordering through a business unit, as listed for it.
 */
public class DTOBusinessUnitOrderingCustomer implements Serializable {

	/**
	 * Fixed so that serialized instances still load after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
