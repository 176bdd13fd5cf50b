package obvatia.swing;

/**
 * Number field of a contract setting that the contract's compliancy rules govern; a customer
 * complies when his value is the field's value.
 */
public class JABSCompliancyRealTextField extends JABSRealTextField implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private static final double TOLERANCE = 0.000001;
	private final String componentName;
	private transient JABSCompliancyLabel compliancyLabel;

	public JABSCompliancyRealTextField(String componentName) {
		super();
		this.componentName = componentName;
		setName(componentName);
		// The label works out the compliancy anew on every change of the text.
		addPropertyChangeListener("text", e -> {
			if (compliancyLabel != null) {
				compliancyLabel.refreshCompliancy();
			}
		});
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public boolean isCompliant(Object value) {
		// Values less than one millionth apart count as equal; for example, 2.5000004 complies
		// with 2.5. Null and values that are not numbers never comply.
		return value instanceof Number n && Math.abs(n.doubleValue() - getValue()) < TOLERANCE;
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
	}
}
