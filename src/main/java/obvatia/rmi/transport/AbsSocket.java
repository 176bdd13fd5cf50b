/*
 * Client socket that reports to the ClientSocketLogger when it is created and when it closes, each
 * time passing itself so the logger can read its id, creation time and the stack trace set through
 * the setter. The id comes from the logger.
 */
package obvatia.rmi.transport;

import obvatia.rmi.log.ClientSocketLogger;

import java.io.IOException;
import java.net.Socket;
import java.sql.Timestamp;

/** A client socket of the remote calls that reports its opening and closing to the ClientSocketLogger. */
public class AbsSocket extends Socket {

	/**
	 * These initialisers run after the Socket constructor has connected, so a failed connect takes
	 * no id and the timestamp is the time after connecting.
	 */
	private final Long id = ClientSocketLogger.getInstance().generateId();
	private final Timestamp timestampCreated = new Timestamp(System.currentTimeMillis());
	/** Where the socket was last opened or closed from. */
	private StringBuilder stackTraceCurrentOperation;

	public AbsSocket(String host, int port) throws IOException {
		super(host, port);
		ClientSocketLogger.getInstance().addSocketForLogging(this, ClientSocketLogger.LOG_SOCKET_CREATE);
	}

	@Override
	public synchronized void close() throws IOException {
		// The close event is logged only after super.close returns; a failing close is logged as
		// its own event and rethrown, with no close event after it.
		try {
			super.close();
		} catch (IOException e) {
			ClientSocketLogger.getInstance().addSocketForLogging(this, ClientSocketLogger.LOG_SOCKET_EXCEPTION_DURING_CLOSE);
			throw e;
		}
		ClientSocketLogger.getInstance().addSocketForLogging(this, ClientSocketLogger.LOG_SOCKET_CLOSE);
	}

	public Long getId() {
		return id;
	}

	public Timestamp getTimestampCreated() {
		return timestampCreated;
	}

	public StringBuilder getStackTraceCurrentOperation() {
		return stackTraceCurrentOperation;
	}

	public void setStackTraceCurrentOperation(StringBuilder stackTraceCurrentOperation) {
		this.stackTraceCurrentOperation = stackTraceCurrentOperation;
	}
}
