package obvatia.models.customer.serviceevent;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Types of the service events that are priced: 1 extra delivery, 2 emergency delivery, 3 extra
 * pick-up, 4 special service.
 */
public class ServiceEventPriceTypeComboModel extends ABSRBBtnGroupModel {

	public ServiceEventPriceTypeComboModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ServiceEvent_Res");
		// The texts must stay in this order, since their position gives the type values 1 to 4.
		configureABSRBBtnGroup(res.getString("optExtraDelivery"), res.getString("optEmergencyDelivery"), res.getString("optExtraPickup"),
				res.getString("optSpecialService"));
	}
}
