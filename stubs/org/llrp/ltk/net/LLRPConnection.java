// Stand-in for org.llrp.ltk.net.LLRPConnection of the LLRP Toolkit (ltkjava), for Apache MINA 2: a client's link to
// an LLRP reader. Subclasses open the session; this class checks that the reader accepted it and sends requests,
// waiting for the answer with the same message ID.
package org.llrp.ltk.net;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.mina.core.session.IoSession;
import org.llrp.ltk.types.LLRPMessage;

public abstract class LLRPConnection {

	/** ConnectionAttemptEvent status of an accepted connection. */
	private static final int SUCCESS = 0;

	protected LLRPEndpoint endpoint;
	protected LLRPIoHandlerAdapter handler;
	protected IoSession session;

	protected LLRPConnection() {
		handler = new LLRPIoHandlerAdapter();
	}

	public LLRPEndpoint getEndpoint() {
		return endpoint;
	}

	/** Waits up to timeout ms for the reader's connection attempt event and fails unless it tells of success. */
	protected void checkLLRPConnectionAttemptStatus(long timeout) throws LLRPConnectionAttemptFailedException {
		handler.connection = this;
		Integer status;
		try {
			status = handler.connectionAttempts.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			status = null;
		}
		if (status == null) {
			throw new LLRPConnectionAttemptFailedException("The reader sent no connection attempt event within " + timeout + " ms");
		}
		if (status != SUCCESS) {
			throw new LLRPConnectionAttemptFailedException("The reader refused the connection, status " + status);
		}
	}

	/** Sends a message that the reader does not answer. */
	public void send(LLRPMessage message) {
		if (session != null && session.isConnected()) {
			session.write(message);
		}
	}

	/** Sends request and waits up to timeoutMS for the reader's answer to it. */
	public LLRPMessage transact(LLRPMessage request, long timeoutMS) throws TimeoutException {
		if (session == null || !session.isConnected()) {
			throw new IllegalStateException("Not connected to the reader");
		}
		synchronized (handler) {
			handler.answers.clear();
			handler.awaitedID = Integer.toUnsignedLong(request.getMessageID());
			try {
				session.write(request);
				LLRPMessage answer = handler.answers.poll(timeoutMS, TimeUnit.MILLISECONDS);
				if (answer == null) {
					throw new TimeoutException("No answer to " + request.getName() + " within " + timeoutMS + " ms");
				}
				return answer;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new TimeoutException("Interrupted while waiting for the answer to " + request.getName());
			} finally {
				handler.awaitedID = -1;
			}
		}
	}
}
