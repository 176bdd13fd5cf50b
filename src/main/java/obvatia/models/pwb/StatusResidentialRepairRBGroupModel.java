package obvatia.models.pwb;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The charge status of a residential repair: 0 to be charged, 1 free of charge, 2 cancelled, 3
 * nothing to be charged (as in the repair history).
 */
public class StatusResidentialRepairRBGroupModel extends ABSRBBtnGroupModel {

	public StatusResidentialRepairRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ServerMessages_Res");
		// The order of the texts gives the values 0 to 3 of the class comment; the texts come from
		// the server messages.
		configureABSRBBtnGroup(false, res.getString("msgToBeCharged"), res.getString("msgFreeOfCharge"), res.getString("msgCancelledCharge"),
				res.getString("msgNothingToBeCharged"));
	}
}
