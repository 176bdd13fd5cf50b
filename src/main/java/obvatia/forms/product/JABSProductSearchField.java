package obvatia.forms.product;

import obvatia.swing.JABSExclusiveSearchField;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;

public class JABSProductSearchField extends JABSExclusiveSearchField<Product> {

	public JABSProductSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}
