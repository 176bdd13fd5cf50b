package obvatia.bl.pwb;

import obvatia.exceptions.ServerArchipelException;

/** A client cannot be deleted; the message tells the user why. */
public class ClientDeletionException extends ServerArchipelException {

	/**
	 * Kept at 1 so serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public ClientDeletionException(String message) {
		super(message);
	}
}
