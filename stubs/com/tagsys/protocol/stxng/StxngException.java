// Stand-in for com.tagsys.protocol.stxng.StxngException of the TagSys STXNG reader library: a failed reader call.
package com.tagsys.protocol.stxng;

public class StxngException extends Exception {

	public StxngException(String message, Throwable cause) {
		super(message, cause);
	}
}
