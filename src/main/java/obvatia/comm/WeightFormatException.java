package obvatia.comm;

/**
 * Exception which is thrown in case weight format cannot be read.
 */
public class WeightFormatException extends Exception {
    /**
     * Basic constructor.
     * @param m Message for this exception
     */
	public WeightFormatException(String m) {
		super(m);
	}
	
    /**
     * Constructor with a cause.
     * @param m Message for this exception
     * @param t Throwable causing this exception
     */
	public WeightFormatException(String m, Throwable t) {
		// The cause is kept so the underlying parse or index error stays visible in logs.
		super(m, t);
	}	

}
