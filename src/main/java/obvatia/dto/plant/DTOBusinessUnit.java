package obvatia.dto.plant;

import java.io.Serializable;

/**
 * A business unit in short, as lists of business units carry it.
 */
public class DTOBusinessUnit implements Serializable {

	/**
	 * Fixed so that serialized instances still load after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
