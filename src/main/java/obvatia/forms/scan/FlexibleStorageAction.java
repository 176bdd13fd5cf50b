package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.plant.FlexibleStorage;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Puts goods of the scanned item's distribution point into flexible storage: the operator describes
 * what is stored, and a storage record for the distribution point (its department and customer) is
 * saved. Needs full access.
 */
public abstract class FlexibleStorageAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;

	protected FlexibleStorageAction(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	/** The distribution point to store for; null when there is none (nothing to store). */
	public abstract DistributionPoint getDistributionPoint();

	protected abstract Frame getFrame();

	protected abstract int getLevelOfAccess();

	@Override
	public void actionPerformed(ActionEvent e) {
		DistributionPoint dp = getDistributionPoint();
		// Without a distribution point, or at any access level other than 0, the action does
		// nothing.
		if (dp == null || getLevelOfAccess() != 0) {
			return;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		String description = JOptionPane.showInputDialog(getFrame(), res.getString("msgFlexibleStorageDescription"));
		// Null means the input was cancelled; nothing is saved.
		if (description == null) {
			return;
		}
		FlexibleStorage storage = new FlexibleStorage();
		storage.setDistributionPoint(dp);
		storage.setDepartment(dp.getDepartment());
		// A distribution point without a department gives a storage record with no department and
		// no customer.
		storage.setCustomer(dp.getDepartment() == null ? null : dp.getDepartment().getCustomer());
		storage.setItemDescription(description);
		storage.setStorageTimestamp(new Timestamp(System.currentTimeMillis()));
		try {
			// The ID given by the server is set on the record.
			storage.setID(ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericCreate(storage));
			JOptionPane.showMessageDialog(getFrame(), res.getString("msgFlexibleStorageSaved"));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgFlexibleStorageFailed"));
		}
	}
}
