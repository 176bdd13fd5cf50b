// Stand-in for org.llrp.ltk.net.LLRPEndpoint of the LLRP Toolkit (ltkjava): receives what a reader sends on its own
// (reports, events) and the connection's errors.
package org.llrp.ltk.net;

import org.llrp.ltk.types.LLRPMessage;

public interface LLRPEndpoint {

	void messageReceived(LLRPMessage message);

	void errorOccured(String message);
}
