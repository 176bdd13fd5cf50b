package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Who attaches an emblem (EmblemTemplateLine.ATTACHMENTBY_*): 0 unknown, 1 local stock room, 2 central stock room, 3 supplier, 4 stocked.
 */
public class AttachmentByBBtnGroup extends ABSRBBtnGroupModel {

	public AttachmentByBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
		// Five texts for the values 0 to 4, in the order of the class comment. Reordering them
		// shifts which value each text stands for.
		configureABSRBBtnGroup(false,
				res.getString("attachmentByUnknown"),
				res.getString("attachmentByLocalStockroom"),
				res.getString("attachmentByCentralStockroom"),
				res.getString("attachmentBySupplier"),
				res.getString("attachmentByStocked"));
	}
}
