package obvatia.dto;

import java.io.Serializable;

/** Carrier of what the web application sends to log in. */
public class AngularSessionInfoDTO implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
