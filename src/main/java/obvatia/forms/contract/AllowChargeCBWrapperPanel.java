package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;

/**
 * Shows the allow and charge check boxes of an allow/charge setting side by side.
 */
public class AllowChargeCBWrapperPanel extends ABSGridBagPanel {

	private static final long serialVersionUID = 1L;

	public AllowChargeCBWrapperPanel(DTODialogInfo dialogInfo, JABSAllowChargeCBWrapper wrapper) {
		super(dialogInfo);
		// The panel takes the wrapper's name, so it can be found under the same name.
		setName(wrapper.getName());
		// Second argument is the row, third the column: both boxes sit on row 1.
		addComponent(wrapper.cbAllow, 1, 1);
		addComponent(wrapper.cbCharge, 1, 2);
	}
}
