/*
 * Radio button group model for a contact's priority, with three options labelled from the
 * ContactManager_Res bundle in the order low, normal, high.
 */
package obvatia.forms;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/** The priorities of a contact: 1 low, 2 normal, 3 high. */
public class ContactPriorityOptionsRBGroup extends ABSRBBtnGroupModel {

	public ContactPriorityOptionsRBGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		configureABSRBBtnGroup(res.getString("lblPriorityLow"), res.getString("lblPriorityNormal"), res.getString("lblPriorityHigh"));
	}
}
