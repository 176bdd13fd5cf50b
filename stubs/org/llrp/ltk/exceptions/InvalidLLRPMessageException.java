// Stand-in for org.llrp.ltk.exceptions.InvalidLLRPMessageException of the LLRP Toolkit (ltkjava): a message that
// cannot be encoded.
package org.llrp.ltk.exceptions;

public class InvalidLLRPMessageException extends Exception {

	public InvalidLLRPMessageException(String message) {
		super(message);
	}
}
