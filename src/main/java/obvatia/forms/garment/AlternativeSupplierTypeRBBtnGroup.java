/*
 * Radio button group model with three options labelled from the Purchasing_Res bundle, in the
 * order external suppliers, internal suppliers, both supplier types.
 */
package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Which suppliers the grid lists: 1 external, 2 internal, 3 both.
 */
public class AlternativeSupplierTypeRBBtnGroup extends ABSRBBtnGroupModel {

	public AlternativeSupplierTypeRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");
		configureABSRBBtnGroup(true,
				res.getString("rbExternalSuppliers"),
				res.getString("rbInternalSuppliers"),
				res.getString("rbBothSupplierTypes"));
	}
}
