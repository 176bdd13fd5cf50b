/*
 * Builds the products grid by declaring eight columns in the constructor and turning each Product
 * into a row list in mapObjectToRow. The position of each value in that list must match the order
 * in which the columns are declared. Column 0 holds the product ID under a fixed, untranslated
 * label and is the only column declared with false as its fourth argument.
 */
package obvatia.models.product;

import obvatia.bl.product.Product;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Rows of the products grid: code, description, product group, type of merchandise, color,
 * fabric and whether the product is active.
 */
public class ProductTableModel extends ABSDefaultTableModel {

	private static final long serialVersionUID = 1L;

	public ProductTableModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
		addColumn("COLUMN_0", "ID", Long.class, false, null);
		addColumn("COLUMN_1", res.getString("Code"), String.class, true, "code");
		addColumn("COLUMN_2", res.getString("Description"), String.class, true, "description");
		addColumn("COLUMN_3", res.getString("lblProductGroup_Text"), String.class, true, "productGroupCode");
		// This column declares MerchandiseTypeRBBtnGroupModel as its class, while the row holds
		// the product's type of merchandise value.
		addColumn("COLUMN_4", res.getString("TypeOfMerchandise"), MerchandiseTypeRBBtnGroupModel.class, true, null);
		addColumn("COLUMN_5", res.getString("Color"), String.class, true, null);
		addColumn("COLUMN_6", res.getString("Fabric"), String.class, true, null);
		addColumn("COLUMN_7", res.getString("Active"), Boolean.class, true, null);
	}

	@Override
	protected ArrayList mapObjectToRow(Object object) {
		Product product = (Product) object;
		ArrayList row = new ArrayList(8);
		row.add(product.getID());
		row.add(product.getCode());
		row.add(product.getDescription());
		// Product group, color and fabric contribute only their codes, or null when they are not
		// set, so the row holds no nested objects.
		row.add(product.getProductGroup() != null ? product.getProductGroup().getCode() : null);
		row.add(product.getTypeOfMerchandise());
		row.add(product.getColor() != null ? product.getColor().getCode() : null);
		row.add(product.getFabric() != null ? product.getFabric().getCode() : null);
		// isActive fills column 7, which is declared as Boolean.
		row.add(product.isActive());
		return row;
	}
}
