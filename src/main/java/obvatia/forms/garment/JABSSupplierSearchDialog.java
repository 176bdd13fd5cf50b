package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.ABSSelectionDialog;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * Dialog to choose a supplier (supplier product) of a product and size. The caller takes the
 * selected row of searchSupplierTable in actionOk.
 */
public class JABSSupplierSearchDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;
	protected SearchSupplierTable searchSupplierTable;
	private final int supplierType;
	private transient Customer customer;
	private transient Product product;
	private transient SizeDefinition sizeDefinition;

	/** supplierType: 0 external, 1 internal, any other value both. */
	public JABSSupplierSearchDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parent, int supplierType) {
		super(dialogInfo, frame, false, true, ABSResourceBundle.getBundle("Purchasing_Res").getString("titleSearchSupplier"));
		this.supplierType = supplierType;
		// The table is created once here; populate only refills it.
		searchSupplierTable = new SearchSupplierTable(dialogInfo, parent);
		getContentPane().add(searchSupplierTable, BorderLayout.CENTER);
		// Packed after the table is added so the dialog takes the table's size, then centred on
		// the frame.
		pack();
		setLocationRelativeTo(frame);
	}

	/** The customer of the order; the suppliers do not depend on him. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	/** Lists the suppliers of the product and size. */
	public void populate() {
		// Call after setProduct and setSizeDefinition; until they are called, both are passed as
		// null.
		searchSupplierTable.populate(supplierType, product, sizeDefinition);
	}
}
