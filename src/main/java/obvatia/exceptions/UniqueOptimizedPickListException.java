package obvatia.exceptions;

/** An optimized pick list could not be made; the exception type (1 to 6) tells why. */
public class UniqueOptimizedPickListException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final int exceptionType;

	public UniqueOptimizedPickListException(int exceptionType) {
		// The message holds only the number; for example, type 4 gives "Optimized pick list cannot
		// be generated (4)".
		super("Optimized pick list cannot be generated (" + exceptionType + ")");
		this.exceptionType = exceptionType;
	}

	public int getExceptionType() {
		return exceptionType;
	}
}
