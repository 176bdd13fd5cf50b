/*
 * Turns each supplier product found by the search into a six-cell row for the six columns the
 * constructor declares, with headers read from the ModelsPerSupplier_Res bundle.
 */
package obvatia.forms.product;

import obvatia.bl.product.AggSupplierProduct;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Results of the supplier product search dialog: code, description, supplier, supplier model and
 * the dates the product is active.
 */
public class AggSupplierProductTableModelForSearch extends ABSDefaultTableModel {

	private static final long serialVersionUID = 1L;

	public AggSupplierProductTableModelForSearch() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");
		addColumn("COLUMN_0", res.getString("Code"), String.class, true, "PRODUCTCODE");
		addColumn("COLUMN_1", res.getString("Description"), String.class, true, "PRODUCTDESCRIPTION");
		// The supplier, supplier model and both date columns pass null as the last argument, while
		// code and description pass a property name.
		addColumn("COLUMN_2", res.getString("Supplier"), String.class, true, null);
		addColumn("COLUMN_3", res.getString("SupplierModel"), String.class, true, null);
		addColumn("COLUMN_4", res.getString("DateActive"), Date.class, true, null);
		addColumn("COLUMN_5", res.getString("DateInactive"), Date.class, true, null);
	}

	@Override
	protected ArrayList mapObjectToRow(Object object) {
		AggSupplierProduct product = (AggSupplierProduct) object;
		// Cell order must follow the column order above: cell 0 fills COLUMN_0, cell 5 fills
		// COLUMN_5.
		ArrayList row = new ArrayList(6);
		row.add(product.getCode());
		row.add(product.getDescription());
		// A product without a supplier or supplier model leaves that cell null instead of failing
		// on the getter chain.
		row.add(product.getSupplier() != null ? product.getSupplier().getName() : null);
		row.add(product.getSupplierModel() != null ? product.getSupplierModel().getCode() : null);
		row.add(product.getDateActive());
		row.add(product.getDateInactive());
		return row;
	}
}
