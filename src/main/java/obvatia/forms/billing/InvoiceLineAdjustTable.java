/*
 * Grid of invoice lines edited without database access: the line dialog it opens has database
 * access turned off and the grid's delete is set not to go to the database.
 */
package obvatia.forms.billing;

import obvatia.models.billing.InvoiceLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/** The lines of an invoice being adjusted (JAdjustInvoiceHeader); they are saved with the invoice. */
public class InvoiceLineAdjustTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public InvoiceLineAdjustTable(JAdjustInvoiceHeader parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleInvoice_Line"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// The settlement setting is read from the server once, when the model is built.
		return new InvoiceLineTableModel(ProxyAppServer.getInstance().isSettlementActive());
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		InvoiceLineDialog dialog = new InvoiceLineDialog(getDialogInfo(), getAccessLevel(), tableModel, false, true);
		dialog.setDbAccessEnabled(false);
		return dialog;
	}

	/** A deleted line stays in the invoice, marked for deletion. */
	@Override
	protected boolean actionsBeforeDelete(Object object) {
		((obvatia.bl.billing.InvoiceLine) object).setDbFlag('D');
		// Returning true lets the delete go ahead after the line is flagged.
		return true;
	}
}
