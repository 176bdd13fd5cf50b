package obvatia.comm;

/**
 * Exception raised by the hardware communication.
 */
public class ABSCommException extends Exception 
{
	/**
	 * Constructor
	 * 
	 * @param exc String
	 */
	public ABSCommException(String exc)
	{
		// Message-only form, for errors that have no cause.
		super(exc);
	}

	
	/**
	 * Constructor
	 * 
	 * @param exc String
	 * @param exception Throwable
	 */
	public ABSCommException(String exc, Throwable exception)
	{
		super(exc, exception);
	}

}
