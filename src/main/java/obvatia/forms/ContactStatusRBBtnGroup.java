package obvatia.forms;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The statuses of a contact, in the order of its progress dates: 1 new, 2 follow up, 3 in
 * progress, 4 reviewed, 5 completed, 6 closed.
 */
public class ContactStatusRBBtnGroup extends ABSRBBtnGroupModel {

	public ContactStatusRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		// The labels are given in the order of the values 1 to 6 in the class comment.
		configureABSRBBtnGroup(res.getString("lblStatusNew"), res.getString("lblStatusFollowUp"), res.getString("lblStatusInProgress"),
				res.getString("lblStatusReviewed"), res.getString("lblStatusCompleted"), res.getString("lblStatusClosed"));
	}
}
