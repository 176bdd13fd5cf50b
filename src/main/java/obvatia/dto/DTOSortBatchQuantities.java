package obvatia.dto;

import java.io.Serializable;

/** Carrier of the quantities of a sort batch. */
public class DTOSortBatchQuantities implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
