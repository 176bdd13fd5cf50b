package obvatia.proxy;

import java.io.Serializable;

/** The outcome of a RemoteInvocation on the server: the value returned or the exception thrown. */
public class RemoteInvocationResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object value;
	private final Throwable exception;

	public RemoteInvocationResult(Object value) {
		this.value = value;
		this.exception = null;
	}

	/**
	 * A null argument gives a result that reports no exception and recreates as null.
	 */
	public RemoteInvocationResult(Throwable exception) {
		this.value = null;
		this.exception = exception;
	}

	public Object getValue() {
		return value;
	}

	public Throwable getException() {
		return exception;
	}

	public boolean hasException() {
		return exception != null;
	}

	/** Returns the value, or throws the exception that the server's method threw. */
	public Object recreate() throws Throwable {
		// A result built from a Throwable always has a null value, so the exception is the whole
		// outcome.
		if (exception != null) {
			throw exception;
		}
		return value;
	}
}
