package obvatia.swing;

/**
 * Spinner of a contract setting that the contract's compliancy rules govern; a customer complies
 * when his value is the spinner's value.
 */
public class JABSCompliancySpinField extends JABSSpinField implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private final String componentName;
	private transient JABSCompliancyLabel compliancyLabel;

	public JABSCompliancySpinField(String componentName) {
		super();
		this.componentName = componentName;
		setName(componentName);
		// The label works out the compliancy anew on every change of the value.
		addChangeListener(e -> {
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
		// The values are compared as ints, which drops fractions; for example, a Double 3.7
		// complies with 3.
		return value instanceof Number n && n.intValue() == getIntValue();
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
	}
}
