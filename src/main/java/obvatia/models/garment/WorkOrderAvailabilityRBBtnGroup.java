package obvatia.models.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Availability of a work order (line): 0 not determined, 1 available, 2 partly available, 3 not available.
 */
public class WorkOrderAvailabilityRBBtnGroup extends ABSRBBtnGroupModel {

	public WorkOrderAvailabilityRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
		// The texts must stay in value order, not determined (0) first.
		configureABSRBBtnGroup(false,
				res.getString("availabilityNotDetermined"),
				res.getString("availabilityAvailable"),
				res.getString("availabilityPartly"),
				res.getString("availabilityNotAvailable"));
	}
}
