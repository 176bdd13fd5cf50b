package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * What the quantities of a first delivery scheme are based on: 1 the maximum inventory of the
 * wearers, 2 their changes per week (each delivery a percentage of it).
 */
public class DeliveryBasisRBGroupModel extends ABSRBBtnGroupModel {

	public DeliveryBasisRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("FirstDeliveryScheme_Res");
		// The texts are in the order of the bases in the class comment: maximum inventory first,
		// changes per week second.
		configureABSRBBtnGroup(res.getString("optBasis1"), res.getString("optBasis2"));
	}
}
