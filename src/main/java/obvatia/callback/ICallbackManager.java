package obvatia.callback;

import obvatia.exceptions.ServerArchipelException;

/** The server's side of the callback objects: what it has collected for a running process. */
public interface ICallbackManager {

	/**
	 * The server's copy of the callback object with the given identifier, carrying the messages
	 * reported since the last call; null when the server knows no such process.
	 */
	public CallbackObject retrieveCallbackObject(String identifier) throws ServerArchipelException;
}
