package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.FlexibleStorage;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Tells the operator, in a dialog that stays open beside the scan screen, that goods of the scanned
 * item's distribution point wait in flexible storage, and what they are.
 */
public class ConfirmFlexibleStorageDlgHandler {

	private JDialog dialog;

	public ConfirmFlexibleStorageDlgHandler(DTODialogInfo dialogInfo, long distributionPointID) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("distributionPoint", SelectionCriteria.EQUAL, distributionPointID, SelectionCriteria.AND);
			List<FlexibleStorage> stored = ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(sc, FlexibleStorage.class);
			// One item description per line; with nothing stored only the message shows.
			String items = stored.stream().map(FlexibleStorage::getItemDescription).collect(Collectors.joining("\n"));
			dialog = new JOptionPane(res.getString("msgExistsFlexibleStorage") + "\n" + items, JOptionPane.INFORMATION_MESSAGE)
					.createDialog(res.getString("titleFlexibleStorage"));
			// Not modal, so the constructor returns and scanning goes on while the dialog is open.
			dialog.setModal(false);
			dialog.setVisible(true);
		} catch (Exception ex) {
			// After a failure no dialog exists and actionDestroy does nothing.
			ExceptionHandler.handle(ex);
		}
	}

	/** Closes the dialog. */
	public void actionDestroy() {
		if (dialog != null) {
			dialog.dispose();
			// Cleared so that a second call does nothing.
			dialog = null;
		}
	}
}
