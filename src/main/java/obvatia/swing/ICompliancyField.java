package obvatia.swing;

/**
 * Field of a contract setting whose compliancy a JABSCompliancyLabel shows: it tells whether a
 * customer's value of the setting complies with the field's value.
 */
public interface ICompliancyField {

	/** Name of the contract attribute of the field. */
	String getComponentName();

	/**
	 * True when the customer's value complies with the field's value.
	 */
	boolean isCompliant(Object value);

	void setCompliancyLabel(JABSCompliancyLabel label);

	void actionDestroy();
}
