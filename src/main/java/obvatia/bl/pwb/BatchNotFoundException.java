package obvatia.bl.pwb;

import obvatia.exceptions.ServerArchipelException;

/** No batch fits a scanned residential item. */
public class BatchNotFoundException extends ServerArchipelException {

	/**
	 * Kept at 1 so serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The message goes unchanged to the base exception.
	 */
	public BatchNotFoundException(String message) {
		super(message);
	}
}
