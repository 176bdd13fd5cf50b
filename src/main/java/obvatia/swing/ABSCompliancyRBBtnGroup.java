package obvatia.swing;

/**
 * Radio button group of a contract setting, with the label that shows its compliancy.
 */
public class ABSCompliancyRBBtnGroup extends ABSRBBtnGroup {

	private static final long serialVersionUID = 1L;
	private JABSCompliancyLabel compliancyLabel;

	public ABSCompliancyRBBtnGroup(int[] optionValues, JABSRadioButton[] buttons) {
		super(optionValues, buttons);
	}

	public void setCompliancyLabel(JABSCompliancyLabel compliancyLabel) {
		this.compliancyLabel = compliancyLabel;
	}

	public JABSCompliancyLabel getCompliancyLabel() {
		return compliancyLabel;
	}
}
