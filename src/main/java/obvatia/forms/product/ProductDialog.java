package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog of a product of the product list: the product form (JProduct) in a dialog, with the
 * navigation over the rows of the list when withNavigation is set. Saving goes through the
 * product form, which stores the product with the product manager.
 */
public class ProductDialog extends JDataEntryDialog<Product> {

	private static final long serialVersionUID = 1L;

	public ProductDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, boolean withNavigation) throws Exception {
		super(dialogInfo, accessLevel, tableModel, withNavigation, true, "ProductDialog");
		setTitleForm(ABSResourceBundle.getBundle("Product_Res").getString("titleProducts"));
		// Packed after the title is set, so the size fits the finished form.
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		JProduct product = new JProduct(getDialogInfo(), null);
		// The form gets an empty product, so it has an object before any row is shown.
		product.setCurrentObject(new Product());
		// built: a product shown from now on lists its sizes
		product.setInitializationReady(true);
		return product;
	}
}
