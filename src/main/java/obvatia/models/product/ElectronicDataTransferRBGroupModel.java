package obvatia.models.product;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * How purchase orders reach a supplier electronically: 0 none, 1 file, 2 EDI.
 */
public class ElectronicDataTransferRBGroupModel extends ABSRBBtnGroupModel {

	public ElectronicDataTransferRBGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");
		// The order of the texts gives the values 0 none, 1 file and 2 EDI.
		configureABSRBBtnGroup(false,
				res.getString("edtNone"),
				res.getString("edtFile"),
				res.getString("edtEDI"));
	}
}
