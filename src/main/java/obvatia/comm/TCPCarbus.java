/*
 * Sends rack and box numbers over a TCP socket as text lines of the form "rack;box" followed by a
 * newline. openReader connects and fetches the output stream, sendMessageToReader writes to it,
 * and closeReader closes both. Failures are logged and rethrown as ABSSocketException.
 */
package obvatia.comm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TCPCarbus {
	private final static String SEP = ";";
	private final static String LF = "\n";	
	private Socket connection = null;
	/** OutputStream **/
	private OutputStream outputStream;
	private String ipAddress;
	private int portNumber;
	private Logger logger = LogManager.getLogger();

	public void openReader(String ipAddress, int port) throws ABSSocketException {
		try {
			this.ipAddress = ipAddress;
			portNumber = port;
			// connection is assigned before the stream is fetched, so if fetching fails the socket
			// stays referenced until closeReader.
			connection = new Socket(this.ipAddress, portNumber);

			try {
				this.outputStream = connection.getOutputStream();
			} catch (IOException e) {
				this.logger.error("Error opening CARBUS output stream. \n", e);
				throw (new ABSSocketException("Error opening CARBUS output stream. " + e.getMessage(), e));
			}
			this.logger.debug("Connection established (" + ipAddress + ":" + port + ")");

		} catch (Exception unknownHostException) {
			this.logger.error("Connection failed to open (" + ipAddress + ":" + port + ") \n", unknownHostException);
			throw (new ABSSocketException("Connection failed to open (" + ipAddress + ":" + port + ") "
					+ unknownHostException.getMessage(), unknownHostException));
		}
	}

	public void closeReader() throws ABSSocketException {
		try {
			if (this.connection != null) {
				// If closing the socket throws, the stream is not closed and both fields keep
				// their values; the finally block still logs the close.
				this.connection.close();
				this.connection = null;
			}
			if (this.outputStream != null) {
				this.outputStream.close();
				this.outputStream = null;
			}

		} catch (Exception e) {
			this.logger.error("Error when closing connection. \n", e);
			throw (new ABSSocketException("Error when closing connection.  " + e.getMessage(), e));
		} finally {
			this.logger.debug("Connection closed");
		}
	}

	protected void sendMessageToReader(String message) throws ABSSocketException {
		try {
			// Falls back to the socket's stream when only the connection is set.
			if (this.outputStream == null) {// this is the case when we open the connection
				if (this.connection != null) {
					this.outputStream = connection.getOutputStream();
				}
			}
			if (this.outputStream == null) {
				this.logger.error("TCP/IP communication not available! \n");
				throw (new ABSSocketException("TCP/IP communication not available!"));
			} else {
				// The message is encoded in the platform default charset and written without a
				// flush.
				this.outputStream.write(message.getBytes());
				this.logger.debug("Command " + message + " sent to CARBUS \n");
			}
		} catch (IOException e) {
			this.logger.error("Error when sending command " + message + " to CARBUS. \n ", e);
			throw (new ABSSocketException("Error when sending command " + message + " to CARBUS. " + e.getMessage(),
					e));
		}
	}

	/**
	 * Builds e.g. rack 3, box 12 into "3;12\n"; a null rackNumber is appended as "null".
	 */
	public void sendMessageToReader(Integer rackNumber, int boxNumber) throws ABSSocketException {
		StringBuffer sb = new StringBuffer();
		sb.append(rackNumber);
		sb.append(SEP);
		sb.append(boxNumber);
		sb.append(LF);
		this.sendMessageToReader(sb.toString());
	}

}
