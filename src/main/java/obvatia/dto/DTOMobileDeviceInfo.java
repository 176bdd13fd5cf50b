package obvatia.dto;

import java.io.Serializable;

/** Carrier of the mobile device that makes a call, with its user's login. */
public class DTOMobileDeviceInfo implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
