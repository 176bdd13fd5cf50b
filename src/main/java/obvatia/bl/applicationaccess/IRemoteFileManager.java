package obvatia.bl.applicationaccess;

import com.healthmarketscience.rmiio.RemoteInputStream;
import obvatia.exceptions.ServerArchipelException;

/**
 * Streams files of the application server to the client.
 */
public interface IRemoteFileManager {

	/**
	 * The name refers to a file on the application server, not on the client; errors come as
	 * ServerArchipelException.
	 */
	RemoteInputStream getFile(String remoteFileName) throws ServerArchipelException;

	/** A short stream that shows whether streaming from the server works. */
	RemoteInputStream getTestInputStream() throws ServerArchipelException;
}
