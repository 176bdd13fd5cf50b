package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Panel of a group of contract settings (a group attribute) that a compliancy label governs as a
 * whole: a customer complies when the server found his settings of the group compliant.
 */
public class ABSGridBagPanelCompliancy extends ABSGridBagPanel implements ICompliancyField {

	private static final long serialVersionUID = 1L;
	private final String componentName;
	private String labelText;
	private transient JABSCompliancyLabel compliancyLabel;

	public ABSGridBagPanelCompliancy(DTODialogInfo dialogInfo, String componentName) {
		super(dialogInfo);
		this.componentName = componentName;
		// Also the Swing name, so getName and getComponentName agree.
		setName(componentName);
	}

	/** Name of the group in the compliancy dialog. */
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public String getLabelText() {
		return labelText;
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public boolean isCompliant(Object value) {
		// Only Boolean true complies; null or any other type does not.
		return value instanceof Boolean b && b;
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
	}

	public JABSCompliancyLabel getCompliancyLabel() {
		return compliancyLabel;
	}

	@Override
	public void actionDestroy() {
		// Only the label is dropped.
		compliancyLabel = null;
	}
}
