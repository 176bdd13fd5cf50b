package obvatia.comm;

/** 
 * Exception used when the weighing scale cannot be found.
 */
public class WeighingScaleNotFoundException extends ABSCommException {

	/**
	 * @param exc  Exception message.
	 */
	public WeighingScaleNotFoundException(String exc) {
		// Only the message is kept; there is no constructor taking a cause.
		super(exc);
	}

}
