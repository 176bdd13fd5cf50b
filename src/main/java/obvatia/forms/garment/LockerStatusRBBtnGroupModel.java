/*
 * Builds a three-option radio button group whose labels come from the Locker_Res bundle, passed in
 * the order available, in use, out of use.
 */
package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Locker status (Locker.STATUS_*): 1 available, 2 in use, 3 out of use.
 */
public class LockerStatusRBBtnGroupModel extends ABSRBBtnGroupModel {

	public LockerStatusRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Locker_Res");
		configureABSRBBtnGroup(true,
				res.getString("statusAvailable"),
				res.getString("statusInUse"),
				res.getString("statusOutOfUse"));
	}
}
