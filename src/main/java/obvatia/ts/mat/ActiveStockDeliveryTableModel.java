/*
 * Turns each ActiveStockDelivery into a read-only row of seven columns: product code, description
 * in the current language, size code, requested, delivered, substituted, and the quantity still to
 * do. Column names come from a resource bundle loaded on first use. The four quantity columns are
 * declared Integer so the table treats them as numbers.
 */
package obvatia.ts.mat;

import obvatia.bl.scan.ActiveStockDelivery;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ActiveStockDeliveryTableModel extends ABSPOTableModel {
	/**
	 * Stays null until getColumnName first runs.
	 */
	ABSResourceBundle res;

	public ActiveStockDeliveryTableModel() {
	}

	@Override // Returns an attribute value for the cell at columnIndex and rowIndex.
	public Object getValueAt(int row, int col) {
		ActiveStockDelivery asd = (ActiveStockDelivery) getObjectAt(row);
		Object code;
		switch (col) {
			case 0:
				code = asd.getProduct().getCode();
				break;
			case 1:
				code = asd.getProduct().getDescription(ABSSettings.getCurrentLanguage());
				break;
			case 2:
				code = asd.getSizeDefinition().getCode();
				break;
			case 3:
				code = asd.getQuantityRequested();
				break;
			case 4:
				code = asd.getQuantityDelivered();
				break;
			case 5:
				code = asd.getQuantitySubstituted();
				break;
			case 6:
				// Example: requested 10, delivered 6, substituted 1 gives 3; over-delivery gives a
				// negative value.
				code = asd.getQuantityRequested() - asd.getQuantityDelivered() - asd.getQuantitySubstituted();
				break;
			// Any column outside 0 to 6 gives null.
			default:
				code = null;
		}
		return code;
	}

	// No column is edited; only notifies listeners that the row changed
	public void setValueAt(Object value, int row, int col, boolean weighingScaleAttached) {
		ActiveStockDelivery asd = (ActiveStockDelivery) getObjectAt(row);
		switch (col) {
		default:
				fireTableRowsUpdated(row, row);
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {
		String s;

		// Loaded lazily on the first call, then reused.
		if (res == null) {
			res = ABSResourceBundle.getBundle("TSMatStorage_Res");
		}
		switch (col) {
			case 0:
				s = res.getString("Product_code");
				break;
			case 1:
				s = res.getString("Description");
				break;
			case 2:
				s = res.getString("Size_code");
				break;
			case 3:
				s = res.getString("Required");
				break;
			case 4:
				s = res.getString("Fulfilled");
				break;
			case 5:
				s = res.getString("Substituted");
				break;
			case 6:
				s = res.getString("Todo");
				break;
			// Any column outside 0 to 6 gets an empty name.
			default:
				s = "";
		}
		return s;
	}

	public Class getColumnClass(int col) {
		Class c;

		// Columns 3 to 6 hold quantities and are Integer; the rest are String.
		switch (col) {
			case 3:
			case 4:
			case 5:
			case 6:
				c = Integer.class;
				break;
			default:
				c = String.class;
		}
		return c;
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
	}

}
