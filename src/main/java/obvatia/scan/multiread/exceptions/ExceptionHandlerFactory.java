package obvatia.scan.multiread.exceptions;

import obvatia.util.ExceptionHandler;

/**
 * Reports the errors of the reading devices and their tasks. These run on reader and timer threads
 * while the operator keeps scanning, so an error is logged rather than shown in a dialog.
 */
public final class ExceptionHandlerFactory {

	private static final ExceptionHandlerFactory FACTORY = new ExceptionHandlerFactory();

	private ExceptionHandlerFactory() {
	}

	public static ExceptionHandlerFactory getFactory() {
		return FACTORY;
	}

	/**
	 * e must not be null, because its message is read first; that message may itself be null.
	 */
	public void handle(Throwable e) {
		handle(e, e.getMessage());
	}

	public void handle(Throwable e, String message) {
		ExceptionHandler.handleWithLogOnly(e, message);
	}
}
