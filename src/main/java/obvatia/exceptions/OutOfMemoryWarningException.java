package obvatia.exceptions;

import java.io.IOException;

/**
 * Reading an answer would leave too little free memory; as an IOException it reaches the caller
 * as the cause of the failed call.
 */
public class OutOfMemoryWarningException extends IOException {

	private static final long serialVersionUID = 1L;

	/**
	 * This is not a ServerArchipelException, so it has no original message; callers catch it as an
	 * IOException.
	 */
	public OutOfMemoryWarningException(String message) {
		super(message);
	}
}
