package obvatia.swing;

/**
 * Check box of a contract setting that the contract's compliancy rules govern; a customer
 * complies when his value is the box's state.
 */
public class JABSCompliancyCheckBox extends JABSCheckBox implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private final String componentName;
	private JABSCompliancyLabel compliancyLabel;

	public JABSCompliancyCheckBox(String componentName) {
		super();
		this.componentName = componentName;
		setName(componentName);
		// Every change of the box's state makes the label work out the compliancy anew; before a
		// label is set, a change shows nothing.
		addItemListener(e -> {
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
		// A customer value that is not a Boolean, null included, never complies.
		return value instanceof Boolean b && b == isSelected();
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
	}
}
