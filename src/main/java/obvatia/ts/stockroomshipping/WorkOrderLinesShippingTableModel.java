/*
 * Supplies five columns for work-order lines on the shipping screen: product code, description,
 * size code, expected quantity and quantity scanned so far. Each row is a WorkOrderLine held by
 * the base model, and the headers come from the StockroomShipping_Res bundle.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.garment.WorkOrderLine;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkOrderLinesShippingTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockroomShipping_Res");

	public int getColumnCount() {
		return 5;
	}

	public Object getValueAt(int row, int col) {
		// Every row must be a WorkOrderLine, and the product and size definition must be non-null,
		// or the lookups below throw.
		WorkOrderLine wol = (WorkOrderLine) this.getObjectAt(row);
		Object retVal = null;

		switch (col) {
		case 0:
			retVal = wol.getProduct().getCode();
			break;
		case 1:
			// If the plain description is null, the description for the current UI language is
			// used instead.
			retVal = wol.getProduct().getDescription() == null ? wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) : wol.getProduct().getDescription();
			break;
		case 2:
			retVal = wol.getSizeDefinition().getCode();
			break;
		case 3:
			// Expected quantity is ordered minus cancelled; for example, 10 ordered with 3
			// cancelled gives 7.
			retVal = wol.getQuantityOrdered() - wol.getQuantityCancelled();
			break;
		case 4:
			retVal = wol.getQtyScannedForShipping();
			break;
		}
		return retVal;
	}

	public String getColumnName(int col) {
		String columnName = "";

		// An unknown column gets an empty header, and getValueAt returns null for it.
		switch (col) {
		case 0:
			columnName = res.getString("colProductCode");
			break;
		case 1:
			columnName = res.getString("colDescription");
			break;
		case 2:
			columnName = res.getString("colSizeCode");
			break;
		case 3:
			columnName = res.getString("colQtyExpected");
			break;
		case 4:
			columnName = res.getString("colQtyScanned");
			break;
		}
		return columnName;
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			// The two quantity columns report Integer, so JTable's default renderer treats them as
			// numbers.
			return Integer.class;
		case 4:
			return Integer.class;
		default:
			return String.class;
		}
	}
}
