/*
 * Supplies the five read-only columns of a shipping-details table: product code, description,
 * size, primary ID and secondary ID. Each row is a DTOStockroomShippingDetails held by the base
 * model, and the headers come from the StockroomShipping_Res bundle.
 */
package obvatia.ts.stockroomshipping;

import obvatia.dto.garment.DTOStockroomShippingDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockroomShippingDetailsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockroomShipping_Res");

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Every stored row must be a DTOStockroomShippingDetails, or this cast throws
		// ClassCastException.
		DTOStockroomShippingDetails dto = (DTOStockroomShippingDetails) this.getObjectAt(row);
		Object retVal = null;

		// A column index outside 0..4 falls through and yields null.
		switch (col) {
		case 0:
			retVal = dto.getProductCode();
			break;
		case 1:
			retVal = dto.getProductDescription();
			break;
		case 2:
			retVal = dto.getSizeDescription();
			break;
		case 3:
			retVal = dto.getPrimaryID();
			break;
		case 4:
			retVal = dto.getSecondaryID();
			break;
		}
		return retVal;
	}

	@Override
	public String getColumnName(int col) {
		String columnName = "";

		// Headers are resource keys, and an unknown column gets an empty title.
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
			columnName = res.getString("colBarCode");
			break;
		case 4:
			columnName = res.getString("colChipCode");
			break;
		}
		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {
		// All five columns, and any other index, report String.
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		default:
			return String.class;
		}
	}
}
