package obvatia.dto.plant;

import java.io.Serializable;

/**
 * The objects a change of plant department is checked against.
 */
public class CollectionForPlantDeptValidation implements Serializable {

	/**
	 * Fixed so that serialized instances still load after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
