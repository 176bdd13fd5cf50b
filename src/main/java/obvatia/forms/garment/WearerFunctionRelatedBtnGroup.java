package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Whether a replacement renewal is for a wearer function: 1 function related, 2 not function related.
 */
public class WearerFunctionRelatedBtnGroup extends ABSRBBtnGroupModel {

	public WearerFunctionRelatedBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReplacementRenewal_Res");
		// Labels are given in value order: function related (1), then not function related (2).
		configureABSRBBtnGroup(true,
				res.getString("rbFunctionRelated"),
				res.getString("rbNotFunctionRelated"));
	}
}
