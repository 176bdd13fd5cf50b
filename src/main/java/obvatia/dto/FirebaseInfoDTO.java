package obvatia.dto;

import java.io.Serializable;

/** Carrier of what a mobile application sends to log in through its push-message service. */
public class FirebaseInfoDTO implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
