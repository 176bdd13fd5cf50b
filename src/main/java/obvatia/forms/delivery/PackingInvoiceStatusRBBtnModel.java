/*
 * Radio button group model with three options in this order: not invoiced, invoiced, cancelled.
 * Their texts come from MaintainDeliveryNotes_Res.
 */
package obvatia.forms.delivery;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/** Invoice status of a packing note: 1 not invoiced, 2 invoiced, 3 cancelled. */
public class PackingInvoiceStatusRBBtnModel extends ABSRBBtnGroupModel {

	public PackingInvoiceStatusRBBtnModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		configureABSRBBtnGroup(res.getString("invoiceStatusNotInvoiced"), res.getString("invoiceStatusInvoiced"),
				res.getString("statusProcessCancelled"));
	}
}
