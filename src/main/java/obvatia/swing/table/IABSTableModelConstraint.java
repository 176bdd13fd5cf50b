package obvatia.swing.table;

/**
 * Rule between two rows of a table model.
 */
public interface IABSTableModelConstraint {

	/** False when the two objects may not be in the same model. */
	boolean check(Object newObject, Object existingObject);

	/**
	 * The message shown to the user when check returns false.
	 */
	String getErrorMessage();
}
