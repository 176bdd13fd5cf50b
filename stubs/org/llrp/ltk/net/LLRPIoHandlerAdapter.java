// Stand-in for org.llrp.ltk.net.LLRPIoHandlerAdapter of the LLRP Toolkit (ltkjava), for Apache MINA 2: answers the
// reader's keep-alives, notes its connection attempt event, hands the answer to a pending transact to its
// LLRPConnection and every other message to the connection's LLRPEndpoint.
package org.llrp.ltk.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.llrp.ltk.types.LLRPMessage;

public class LLRPIoHandlerAdapter extends IoHandlerAdapter {

	private static final Logger logger = LogManager.getLogger();
	private static final int READER_EVENT_NOTIFICATION_DATA = 246;
	private static final int CONNECTION_ATTEMPT_EVENT = 256;

	private volatile boolean keepAliveForward;
	/** The connection this handler serves, known once it checks its connection attempt. */
	volatile LLRPConnection connection;
	/** Message ID of the request a transact waits for, -1 for none. */
	volatile long awaitedID = -1;
	final BlockingQueue<LLRPMessage> answers = new LinkedBlockingQueue<>();
	final BlockingQueue<Integer> connectionAttempts = new LinkedBlockingQueue<>();

	/** Whether keep-alives go on to the endpoint too, after being answered. */
	public void setKeepAliveForward(boolean keepAliveForward) {
		this.keepAliveForward = keepAliveForward;
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		LLRPMessage msg = (LLRPMessage) message;
		if (msg.getType() == LLRPMessage.KEEPALIVE) {
			session.write(new LLRPMessage(LLRPMessage.KEEPALIVE_ACK, msg.getMessageID(), new byte[0]));
			if (!keepAliveForward) {
				return;
			}
		} else if (msg.getType() == LLRPMessage.READER_EVENT_NOTIFICATION) {
			int status = connectionAttemptStatus(msg.getBody(), 0, msg.getBody().length);
			if (status >= 0) {
				connectionAttempts.add(status);
			}
		} else if (Integer.toUnsignedLong(msg.getMessageID()) == awaitedID) {
			answers.add(msg);
			return;
		}
		LLRPConnection c = connection;
		if (c != null && c.getEndpoint() != null) {
			c.getEndpoint().messageReceived(msg);
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		LLRPConnection c = connection;
		if (c != null && c.getEndpoint() != null) {
			c.getEndpoint().errorOccured(cause.getMessage());
		} else {
			logger.warn("LLRP connection error", cause);
		}
	}

	/** The status of a ConnectionAttemptEvent among the parameters in b[from..to), -1 if there is none. */
	private static int connectionAttemptStatus(byte[] b, int from, int to) {
		int pos = from;
		// each parameter: 6 reserved bits and a 10-bit type, a 16-bit length, then its content
		while (pos + 4 <= to && (b[pos] & 0x80) == 0) {
			int type = (b[pos] & 0x03) << 8 | b[pos + 1] & 0xFF;
			int length = (b[pos + 2] & 0xFF) << 8 | b[pos + 3] & 0xFF;
			if (length < 4 || pos + length > to) {
				return -1;
			}
			if (type == CONNECTION_ATTEMPT_EVENT && length >= 6) {
				return (b[pos + 4] & 0xFF) << 8 | b[pos + 5] & 0xFF;
			}
			if (type == READER_EVENT_NOTIFICATION_DATA) {
				int status = connectionAttemptStatus(b, pos + 4, pos + length);
				if (status >= 0) {
					return status;
				}
			}
			pos += length;
		}
		return -1;
	}
}
