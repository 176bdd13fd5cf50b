package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Where a purchase order ships to: 0 the ordering stock room, 1 another stock room, 2 the ordering customer.
 */
public class ShipToRBGroupModel extends ABSRBBtnGroupModel {

	public ShipToRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
		// The label order fixes the indices 0, 1 and 2 named above. Reordering the labels changes
		// what a stored selection means.
		configureABSRBBtnGroup(false,
				res.getString("rbShipToOrderingStockroom"),
				res.getString("rbShipToOtherStockroom"),
				res.getString("rbShipToOrderingCustomer"));
	}
}
