package obvatia.dto;

import java.io.Serializable;

/** Carrier of a device's push-message token. */
public class DTOFirebaseToken implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
