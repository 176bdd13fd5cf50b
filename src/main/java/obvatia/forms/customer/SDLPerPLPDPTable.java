package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * The standard delivery lines of a product of the customer's product list, per consumption point.
 */
public class SDLPerPLPDPTable extends StandardDeliveryHistoryTable {

	private static final long serialVersionUID = 1L;

	public SDLPerPLPDPTable(DTODialogInfo dialogInfo) {
		// With no product list entry, the lines come from the standard delivery set later, if any.
		super(dialogInfo, null);
		setTitle(res.getString("titleStandardDeliveryLines"));
	}
}
