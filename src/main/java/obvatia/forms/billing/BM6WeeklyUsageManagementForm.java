package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/** Weekly usage of the BM6 products of a customer (JBM6WeeklyUsageManagement); the grid saves its rows. */
public class BM6WeeklyUsageManagementForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	/** The screen's presentation object (the dashboard makes a subclass of it). */
	protected JBM6WeeklyUsageManagement presentation;

	public BM6WeeklyUsageManagementForm(DTODialogInfo dialogInfo, Frame f) {
		// A read-only dialog gets access level 1, any other dialog 0.
		this(dialogInfo, dialogInfo.isReadOnly() ? 1 : 0, f);
	}

	public BM6WeeklyUsageManagementForm(DTODialogInfo dialogInfo, int accessLevel, Frame f) {
		super(dialogInfo, accessLevel, f, ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res").getString("titleBM6WeeklyUsageManagement"), 0, true);
		// Access level 0 opens in mode 2, every other level in mode 3.
		setMode(accessLevel == 0 ? 2 : 3);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Kept in the field for prepareSrfCustomer; an override of this method must set it too.
		presentation = new JBM6WeeklyUsageManagement(getDialogInfo());
		return presentation;
	}

	/** Shows the customer's BM6 usage; the validation code of BM6WeeklyUsageManagement.MsgValidationCustomerForBM6Grid. */
	public int prepareSrfCustomer(long customerID) {
		// Works only after createPresentationObject has run; until then presentation is null.
		return presentation.validateCustomerAndPopulateGrid(customerID);
	}
}
