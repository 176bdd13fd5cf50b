package obvatia.swing;

/**
 * Check of a value edited in a table cell; subclasses tell the user what is wrong.
 */
public class ABSValidator {

	/** True when the value may be kept. */
	public boolean validateObject(Object value) {
		// The base class accepts every value, null included.
		return true;
	}
}
