package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.swing.JABSExclusiveSearchDialog;

import javax.swing.JFrame;

/**
 * Search dialog of supplier products; the field's supplier and product filters apply.
 */
public class JABSAggSupplierProductSearchDialog extends JABSExclusiveSearchDialog<AggSupplierProduct> {

	private static final long serialVersionUID = 1L;

	/**
	 * All search behaviour comes from the base dialog and this field; the class fixes the type to
	 * supplier products.
	 */
	public JABSAggSupplierProductSearchDialog(DTODialogInfo dialogInfo, JABSAggSupplierProductSearchField searchField, JFrame frame) {
		super(dialogInfo, searchField, frame);
	}
}
