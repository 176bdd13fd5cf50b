/*
 * A grid offering only show-columns and print, whose rows are the tax details that the billing
 * manager returns for one invoice line. Callers pass the line's ID to populate.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/** The taxes (per jurisdiction, US taxes) computed on an invoice line. */
public class TaxDetailsTableUS extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public TaxDetailsTableUS(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleTaxDetails"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TaxDetailsTableModelUS();
	}

	/** Loads the tax details of the invoice line with this ID. */
	public void populate(long invoiceLineID) {
		try {
			// An ID of 0 or less skips the server call and passes null to the model.
			tableModel.populate(invoiceLineID > 0 ? ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLineTaxDetails(invoiceLineID) : null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		displayCounter();
	}
}
