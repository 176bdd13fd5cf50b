package obvatia.forms.scan;

import obvatia.bl.scan.WilgengroepInterfaceRequest;

/**
 * The stack check's answers to the W interface's stack requests.
 */
public final class WilgengroepInterfaceThread {

	private WilgengroepInterfaceThread() {
	}

	/**
	 * The answer for a request: "stack id;answer", the answer 0 (wrong), 1 (correct, not complete) or
	 * 2 (correct and complete).
	 */
	public static String getFormattedMessageToSend(WilgengroepInterfaceRequest request, int stackCorrectness) {
		// The range is not checked. For example, stack 12, correct but not complete, gives "12;1".
		return request.getStackID() + ";" + stackCorrectness;
	}
}
