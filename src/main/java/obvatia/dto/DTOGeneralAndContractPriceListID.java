package obvatia.dto;

import java.io.Serializable;

/** Carrier of the IDs of a new general price list and its contract price list. */
public class DTOGeneralAndContractPriceListID implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
