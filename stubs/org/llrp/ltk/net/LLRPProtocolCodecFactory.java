// Stand-in for org.llrp.ltk.net.LLRPProtocolCodecFactory of the LLRP Toolkit (ltkjava), for Apache MINA 2: frames
// LLRPMessages in LLRP's binary form (header of version and type, length, message ID; then the body).
package org.llrp.ltk.net;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.llrp.ltk.types.LLRPMessage;

/**
 * One encoder and one decoder serve every session; the decoder rewinds to its mark and waits until
 * the whole message its length names has arrived, and keeps only the header's 10 type bits,
 * dropping the version bits.
 */
public class LLRPProtocolCodecFactory implements ProtocolCodecFactory {

	/** The only encoding: LLRP's binary form. */
	public static final int BINARY_ENCODING = 1;

	private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
		@Override
		public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
			out.write(IoBuffer.wrap(((LLRPMessage) message).encodeBinary()));
		}
	};

	private final ProtocolDecoder decoder = new CumulativeProtocolDecoder() {
		@Override
		protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
			if (in.remaining() < LLRPMessage.HEADER_LENGTH) {
				return false;
			}
			in.mark();
			int header = in.getUnsignedShort();
			long length = in.getUnsignedInt();
			int messageID = in.getInt();
			if (length < LLRPMessage.HEADER_LENGTH || length > Integer.MAX_VALUE) {
				throw new ProtocolDecoderException("Bad LLRP message length " + length);
			}
			if (in.remaining() < length - LLRPMessage.HEADER_LENGTH) {
				in.reset();
				return false;
			}
			byte[] body = new byte[(int) length - LLRPMessage.HEADER_LENGTH];
			in.get(body);
			out.write(new LLRPMessage(header & 0x3FF, messageID, body));
			return true;
		}
	};

	public LLRPProtocolCodecFactory(int encoding) {
		if (encoding != BINARY_ENCODING) {
			throw new IllegalArgumentException("Unknown LLRP encoding " + encoding);
		}
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) {
		return decoder;
	}
}
