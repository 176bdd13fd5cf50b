/*
 * Sets up a radio button group with four choices whose labels come from EmblemTemplate_Res, in the
 * order company, name, other, title.
 */
package obvatia.forms.product;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Emblem types: 1 company, 2 name, 3 other, 4 title.
 */
public class EmblemTypeRBBtnGroupModel extends ABSRBBtnGroupModel {

	public EmblemTypeRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
		configureABSRBBtnGroup(true,
				res.getString("lblCompany"),
				res.getString("lblName"),
				res.getString("lblOther"),
				res.getString("lblTitle"));
	}
}
