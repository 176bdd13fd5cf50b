package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLine;

import java.awt.Frame;

/**
 * Cost report of an underuse line billed per week: also the weekly changes, the maximum inventory
 * and the wearer inventories that the underuse is computed from.
 */
public class InquireCostReportUnderuseWeeklyDialog extends InquireCostReportDialog {

	private static final long serialVersionUID = 1L;

	public InquireCostReportUnderuseWeeklyDialog(DTODialogInfo dialogInfo, Frame owner, InvoiceLine invoiceLine, int decimals) {
		super(dialogInfo, owner, invoiceLine, decimals);
	}

	@Override
	protected void addDetails(InvoiceLine invoiceLine) {
		// Runs inside the base constructor. Without rent data no extra rows are shown; the counts
		// show with 0 decimals.
		if (invoiceLine.getInvoiceLineRent() != null) {
			addAmount("lblChangesPerWeek", invoiceLine.getInvoiceLineRent().getChangesPerWeek(), 0);
			addAmount("lblMaxInventory", invoiceLine.getInvoiceLineRent().getMaxInventory(), 0);
			addAmount("lblNumberOfWearerInventories", invoiceLine.getInvoiceLineRent().getNumberOfWearerInventories(), 0);
		}
	}
}
