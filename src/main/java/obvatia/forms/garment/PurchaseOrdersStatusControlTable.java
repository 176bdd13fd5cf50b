package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/**
 * Status control of purchase orders: the purchase orders of the criteria, with their status.
 */
public class PurchaseOrdersStatusControlTable extends PurchaseOrdersTable {

	private static final long serialVersionUID = 1L;

	public PurchaseOrdersStatusControlTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, frame);
		setTitle(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("titlePurchaseOrdersStatusControl"));
	}
}
