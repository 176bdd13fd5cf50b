package obvatia.models.pwb;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Whom the repairs of a client invoice category's clients are invoiced to: 0 the customer, 1 the
 * client, 2 nobody (free of charge), 3 no repairs (the customer allows none).
 */
public class InvoiceRepairsRBGroupModel extends ABSRBBtnGroupModel {

	public InvoiceRepairsRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
		// The order of the texts gives the values 0 to 3 of the class comment.
		configureABSRBBtnGroup(false, res.getString("rbInvoiceRepairsToCustomer"), res.getString("rbInvoiceRepairsToClient"),
				res.getString("rbInvoiceRepairsFreeOfCharge"), res.getString("rbInvoiceRepairsNoRepairs"));
	}
}
