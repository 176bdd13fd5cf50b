package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The part of the price a budget protection price is charged on: 0 none (not offered when a
 * price is entered), 1 rent, 2 wash, 3 rent and wash.
 */
public class PriceComponentRBBtnGroup extends ABSRBBtnGroupModel {

	public PriceComponentRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		// The options are given in the order of their values 0 to 3, as described above, so the
		// labels must stay in this order.
		configureABSRBBtnGroup(false, res.getString("optPriceComponent0"), res.getString("optPriceComponent1"),
				res.getString("optPriceComponent2"), res.getString("optPriceComponent3"));
	}
}
