package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.UserInstructionPerScreen;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the screens at which a user instruction (general or of a customer) is shown.
 */
public class AvailablePredefinedScreens extends JABSAvailableOptions {

	/**
	 * The grid has to be a UserInstructionPerScreenTable, because initTableModel builds its inner
	 * model from it.
	 */
	public AvailablePredefinedScreens(DTODialogInfo dialogInfo, int accessLevel, UserInstructionPerScreenTable tablePanel, boolean customerSpecific) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerUserInstruction_Res");
		// The form's title depends on whether the instruction is general or belongs to a customer.
		setTitleForm(res.getString(customerSpecific ? "titleCustomerInstructionScreens" : "titleGeneralInstructionScreens"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("lblShow_At"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// called while the super constructor builds the grids: the parent grid is set by then
		return ((UserInstructionPerScreenTable) parentTablePanel).new UserInstructionPerScreenTableModel();
	}

	/** The predefined screens that the instruction is not shown at yet. */
	@Override
	public List getInitialCollectionAvailable() {
		List<Long> chosen = new ArrayList<>();
		for (Object selected : getCollectionSelected()) {
			// Screens already chosen are matched by dialog ID; every selected row needs a dialog.
			chosen.add(((UserInstructionPerScreen) selected).getDialog().getID());
		}
		List<UserInstructionPerScreen> available = new ArrayList<>();
		try {
			for (Dialogs dialog : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllPredefinedScreens()) {
				if (!chosen.contains(dialog.getID())) {
					// New rows carry only the dialog, with nothing stored yet.
					UserInstructionPerScreen screen = new UserInstructionPerScreen();
					screen.setDialog(dialog);
					available.add(screen);
				}
			}
		} catch (Exception ex) {
			// After a failure, the screens gathered before it are still returned.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
