package obvatia.dto;

import java.io.Serializable;

/** Carrier of an entry of a print queue. */
public class DTOPrintQueue implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
