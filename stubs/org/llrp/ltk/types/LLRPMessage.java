// Stand-in for org.llrp.ltk.types.LLRPMessage of the LLRP Toolkit (ltkjava): one LLRP message as it travels, its
// type number, message ID and body (the encoded parameters, left undecoded), in LLRP's binary form.
package org.llrp.ltk.types;

import org.llrp.ltk.exceptions.InvalidLLRPMessageException;

import java.nio.ByteBuffer;
import java.util.HexFormat;

public class LLRPMessage {

	public static final int KEEPALIVE = 62;
	public static final int READER_EVENT_NOTIFICATION = 63;
	public static final int KEEPALIVE_ACK = 72;
	/** Header bytes: version and type (2), length (4), message ID (4). */
	public static final int HEADER_LENGTH = 10;
	/** Protocol version 1 (LLRP 1.0.1), in the header's version bits. */
	private static final int VERSION = 1;

	private final int type;
	private final int messageID;
	private final byte[] body;

	public LLRPMessage(int type, int messageID, byte[] body) {
		this.type = type;
		this.messageID = messageID;
		this.body = body;
	}

	public int getType() {
		return type;
	}

	public int getMessageID() {
		return messageID;
	}

	public byte[] getBody() {
		return body;
	}

	public String getName() {
		return switch (type) {
			case KEEPALIVE -> "KEEPALIVE";
			case READER_EVENT_NOTIFICATION -> "READER_EVENT_NOTIFICATION";
			case KEEPALIVE_ACK -> "KEEPALIVE_ACK";
			default -> "MESSAGE_" + type;
		};
	}

	/** The binary form: header, then body. */
	public byte[] encodeBinary() throws InvalidLLRPMessageException {
		if (type < 0 || type > 0x3FF) {
			throw new InvalidLLRPMessageException("Message type " + type + " does not fit LLRP's 10 bits");
		}
		return ByteBuffer.allocate(HEADER_LENGTH + body.length).putShort((short) (VERSION << 10 | type))
				.putInt(HEADER_LENGTH + body.length).putInt(messageID).put(body).array();
	}

	/** The message as XML, its body in hex. */
	public String toXMLString() throws InvalidLLRPMessageException {
		encodeBinary();
		return "<" + getName() + " MessageID=\"" + Integer.toUnsignedString(messageID) + "\">" + HexFormat.of().formatHex(body)
				+ "</" + getName() + ">";
	}
}
