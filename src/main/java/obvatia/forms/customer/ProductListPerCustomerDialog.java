/*
 * Opens a JProductListPerCustomer form in a data entry dialog to add or modify one entry of a
 * customer's product list. The table model given to the constructor is handed to the base dialog,
 * and the title is read from the ProductListPerCustomer_Res bundle.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Adds and modifies the products of a customer's product list (with their prices).
 */
public class ProductListPerCustomerDialog extends JDataEntryDialog<ProductListPerCustomer> {

	private static final long serialVersionUID = 1L;

	public ProductListPerCustomerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("ProductListPerCustomer_Res").getString("titleProductListPerCustomer"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JProductListPerCustomer(getDialogInfo());
	}
}
