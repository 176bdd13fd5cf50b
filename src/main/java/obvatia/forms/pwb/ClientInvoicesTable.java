package obvatia.forms.pwb;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.models.billing.InvoiceHeaderTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Read only: the invoices of the client shown by the parent form.
 */
public class ClientInvoicesTable extends ClientDetailTable {

	private static final long serialVersionUID = 1L;

	public ClientInvoicesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), parent);
		setTitle(ABSResourceBundle.getBundle("Client_Res").getString("titleClientInvoices"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InvoiceHeaderTableModel(false, true, false, false);
	}

	/** The client is the parent form's; the grid loads when its tab is shown. */
	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The client is taken from the parent form, not from setClientID. A missing parent object
		// counts as an unstored client: empty grid and no server call.
		long clientID = getParentObject() == null ? -1 : getParentObject().getID();
		return clientID <= 0 ? new ArrayList<>() : loadRows(clientID);
	}

	@Override
	protected Collection loadRows(long clientID) throws Exception {
		// Invoices are read through the billing manager, by CLIENT_ID.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(clientCriteria(clientID), InvoiceHeader.class);
	}
}
