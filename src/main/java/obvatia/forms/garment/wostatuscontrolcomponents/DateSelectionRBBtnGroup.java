package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Date that limits the work orders: 1 none, 2 entry, 3 needed, 4 requested, 5 internal shipping, 6 expected complete date.
 */
public class DateSelectionRBBtnGroup extends ABSRBBtnGroupModel {

	public DateSelectionRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		// The labels are given in the order of the options, so the first label is option 1 (no
		// date) and the last is option 6 (expected complete date).
		configureABSRBBtnGroup(true,
				res.getString("rbNoDate"),
				res.getString("rbEntryDate"),
				res.getString("rbNeededDate"),
				res.getString("rbRequestDate"),
				res.getString("rbInternalShippingDate"),
				res.getString("rbExpectedCompleteDate"));
	}
}
