/*
 * Read-only grid of the currency rows of the invoice shown by the parent presentation object.
 * getCollection restricts the given criteria to that invoice header and loads the rows from the
 * billing manager; with no invoice, or one with ID 0 or below, it returns an empty list without a
 * server call.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.models.billing.ForeignCurrenciesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The amounts of the invoice shown in its foreign currencies. */
public class ForeignCurrenciesInvoiceHeaderTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ForeignCurrenciesInvoiceHeaderTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleForeignCurrencies"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ForeignCurrenciesTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject invoice = getParentObject();
		if (invoice == null || invoice.getID() <= 0) {
			return new ArrayList<>();
		}
		// The condition is added to the caller's criteria object in place rather than to a copy.
		sc.addCondition("invoiceHeader", SelectionCriteria.EQUAL, Long.valueOf(invoice.getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeaderCurrencies(sc);
	}
}
