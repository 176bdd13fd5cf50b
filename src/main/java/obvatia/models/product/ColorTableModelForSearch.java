/*
 * Maps colors from the color search to rows of code, description and RAL code. The columns
 * declared in the constructor and the values added in mapObjectToRow must stay in the same order.
 */
package obvatia.models.product;

import obvatia.bl.product.Color;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Results of the color search dialog: code, description and RAL code.
 */
public class ColorTableModelForSearch extends ABSDefaultTableModel {

	private static final long serialVersionUID = 1L;

	public ColorTableModelForSearch() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ColorSearchDialog_Res");
		addColumn("COLUMN_0", res.getString("lblCode"), String.class, true, "code");
		addColumn("COLUMN_1", res.getString("lblDescription"), String.class, true, "description");
		// The RAL code column passes null as its last argument, where the other two columns name
		// the properties "code" and "description".
		addColumn("COLUMN_2", res.getString("lblRalCode"), String.class, true, null);
	}

	@Override
	protected ArrayList mapObjectToRow(Object object) {
		// The cast assumes every object is a product Color; the three values are added in column
		// order.
		Color color = (Color) object;
		ArrayList row = new ArrayList(3);
		row.add(color.getCode());
		row.add(color.getDescription());
		row.add(color.getRalCode());
		return row;
	}
}
