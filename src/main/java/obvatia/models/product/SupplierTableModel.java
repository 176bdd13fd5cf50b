/*
 * Presents suppliers in two columns, supplier number and name, with labels from the supplier
 * resource bundle.
 */
package obvatia.models.product;

import obvatia.bl.product.Supplier;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Model of a supplier combo box: supplier number and name.
 */
public class SupplierTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		// Any column other than 0 gets the name label.
		return col == 0 ? res.getString("lblSupplierNumber") : res.getString("lblName");
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (!(getObjectAt(row) instanceof Supplier supplier)) {
			return null;
		}
		// A row that is not a Supplier gives null; the supplier number is boxed as an Integer.
		return col == 0 ? Integer.valueOf(supplier.getSupplierNumber()) : supplier.getName();
	}
}
