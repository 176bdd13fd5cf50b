package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceLine;
import obvatia.models.billing.ForeignCurrenciesInvoiceLineTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/** The price and amounts of an invoice line in its foreign currencies. */
public class ForeignCurrenciesInvoiceLineTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ForeignCurrenciesInvoiceLineTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleForeignCurrencies"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ForeignCurrenciesInvoiceLineTableModel();
	}

	/** The line whose discount the currency rows compute with. */
	public void setInvoiceLine(InvoiceLine invoiceLine) {
		((ForeignCurrenciesInvoiceLineTableModel) tableModel).setInvoiceLine(invoiceLine);
	}

	/** Shows these currency rows of the line. */
	public void populate(List currencies) {
		// Rows come only from populate, since this panel defines no getCollection of its own.
		tableModel.populate(currencies);
		// Updates the row count shown once the data is replaced.
		displayCounter();
	}
}
