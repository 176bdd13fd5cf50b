package obvatia.models.customer;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The billing methods of a product of the customer's product list, 1 to 6 (BM1 .. BM6), as the
 * product list stores them.
 */
public class BillingMethodRBGroup extends ABSRBBtnGroupModel {

	public BillingMethodRBGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		// The texts must stay in billing method order, BM1 first, because an option's position
		// gives its value.
		configureABSRBBtnGroup(res.getString("optBillingMethod1"), res.getString("optBillingMethod2"), res.getString("optBillingMethod3"),
				res.getString("optBillingMethod4"), res.getString("optBillingMethod5"), res.getString("optBillingMethod6"));
	}
}
