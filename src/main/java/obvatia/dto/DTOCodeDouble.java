package obvatia.dto;

import java.io.Serializable;

/** Carrier of a purchase price with its currency code. */
public class DTOCodeDouble implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
