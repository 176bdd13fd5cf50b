/*
 * Builds a radio group of the eight image care combinations, with labels made by joining the texts
 * of repair, loss charges and residual value.
 */
package obvatia.models.billing;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Image care combinations of ImageCareControls: 0 none, 1 repair, 2 loss charges, 4 residual value
 * and their sums.
 */
public class ImageCareRBBtnGroupModel extends ABSRBBtnGroupModel {

	public ImageCareRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		String repair = res.getString("cbRepair_Text");
		String loss = res.getString("cbLossCharges_Text");
		String residual = res.getString("cbCharge_Residual_Value");
		// Each option's position equals its sum of flags; for example, position 5 is repair (1)
		// plus residual value (4), and position 7 is all three.
		configureABSRBBtnGroup(false, res.getString("None"), repair, loss, repair + ", " + loss, residual,
				residual + ", " + repair, loss + ", " + residual, repair + ", " + loss + ", " + residual);
	}
}
