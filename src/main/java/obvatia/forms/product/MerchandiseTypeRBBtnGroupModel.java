/*
 * Builds the button group model for merchandise types, with four radio buttons labelled from the
 * Product_Res bundle in the order linen, garment, sales item and service emblem.
 */
package obvatia.forms.product;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Types of merchandise: 1 linen, 2 garment, 3 sales item, 4 service emblem.
 */
public class MerchandiseTypeRBBtnGroupModel extends ABSRBBtnGroupModel {

	public MerchandiseTypeRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
		configureABSRBBtnGroup(true,
				res.getString("rbLinen"),
				res.getString("rbGarment"),
				res.getString("rbSalesItem"),
				res.getString("rbServiceEmblem"));
	}
}
