package obvatia.swing.table;

/**
 * Thrown when an object added to or changed in a table model breaks one of its rules (for example
 * a duplicate code); the message is shown to the user.
 */
public class TableModelConstraintException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so model methods can throw it without declaring it.
	 */
	public TableModelConstraintException(String message) {
		super(message);
	}
}
