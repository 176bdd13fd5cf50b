// Stand-in for org.llrp.ltk.net.LLRPConnectionAttemptFailedException of the LLRP Toolkit (ltkjava): the reader did
// not accept the connection.
package org.llrp.ltk.net;

public class LLRPConnectionAttemptFailedException extends Exception {

	public LLRPConnectionAttemptFailedException(String message) {
		super(message);
	}
}
