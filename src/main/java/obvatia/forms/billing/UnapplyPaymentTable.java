/*
 * Lists the entries that the parent payment can be unapplied from. initTableModel supplies the
 * grid's model, and getCollection asks the billing manager for the rows by the payment's ID.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.billing.UnapplyPaymentTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The transactions that a payment is applied to, which the user may unapply. */
public class UnapplyPaymentTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public UnapplyPaymentTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UnapplyPaymentTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject payment = getParentObject();
		// A missing or unsaved payment (ID zero or below) gives an empty grid without a server
		// call.
		if (payment == null || payment.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getPaymentForUnapply(payment.getID());
	}
}
