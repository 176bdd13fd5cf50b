package obvatia.swing;

/**
 * Radio button group of a contract setting, with the label that shows its compliancy.
 */
public class ABSCompliancyRBBtnGroup extends ABSRBBtnGroup implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private JABSCompliancyLabel compliancyLabel;

	public ABSCompliancyRBBtnGroup(int[] optionValues, JABSRadioButton[] buttons) {
		super(optionValues, buttons);
		// Registered once, here: every click on a button refreshes the label, and before a label
		// is set a click does nothing.
		addActionListener(e -> {
			if (compliancyLabel != null) {
				compliancyLabel.refreshCompliancy();
			}
		});
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel compliancyLabel) {
		this.compliancyLabel = compliancyLabel;
	}

	/** The setting's name (given by the group model). */
	@Override
	public String getComponentName() {
		return getName();
	}

	/** A customer complies when his value is the selected option. */
	@Override
	public boolean isCompliant(Object value) {
		// A null or non-numeric value never complies. With nothing selected getSelectedValue gives
		// 0, so a value of 0 then complies.
		return value instanceof Number n && n.intValue() == getSelectedValue();
	}

	@Override
	public void actionDestroy() {
		// Dropped so that the closed group no longer refers to the label.
		compliancyLabel = null;
		super.actionDestroy();
	}

	public JABSCompliancyLabel getCompliancyLabel() {
		return compliancyLabel;
	}
}
