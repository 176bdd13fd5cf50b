// Stand-in for javax.comm.UnsupportedCommOperationException of the Java Communications API.
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
