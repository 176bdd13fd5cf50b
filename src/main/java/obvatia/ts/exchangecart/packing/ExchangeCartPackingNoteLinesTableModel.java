/*
 * Supplies a seven-column table model over packing note lines, read through getObjectAt: product,
 * size and finishing-method descriptions, then the returned, par, needed and short quantities.
 * Column headers come from a resource bundle loaded on first use and cached in res.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.delivery.PackingNoteLine;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ExchangeCartPackingNoteLinesTableModel extends ABSPOTableModel {
	private static final int NUMBER_OF_COLUMNS = 7;
	private ABSResourceBundle res;
	
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		PackingNoteLine pnl = (PackingNoteLine)getObjectAt(rowIndex);
		// Column indices outside 0 to 6 match no case and leave the cell value null.
		switch(columnIndex){
		case 0:
			value = pnl.getProduct().getDescription();
			break;
		case 1:
			value = pnl.getSizeDefinition().getDescription();
			break;
		case 2:
			value = pnl.getFinishingMethod().getDescription();
			break;		
		case 3:
			value = pnl.getCleanLoadQty();
			break;	
		case 4:
			value = pnl.getToBeDeliveredAmount();
			break;
		case 5:
			// Needed is the to-be-delivered amount minus the clean load quantity; for example, 20
			// to deliver with 12 returned gives 8, and a count returned above par gives a negative
			// value.
			value = (pnl.getToBeDeliveredAmount() - pnl.getCleanLoadQty());
			break;
		case 6:
			value = pnl.getShortPickingQty();
			break;	
		}
		
		return value;
	}
	@Override
	public String getColumnName(int col) {
		if (res == null)
			res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		
		String colName;
		switch(col){
		case 0:
			colName = res.getString("colProduct");
			break;
		case 1:
			colName = res.getString("colSize");		
			break;	
		case 2:
			colName = res.getString("colFinishingMethod");		
			break;	
		case 3:
			colName = res.getString("colReturned");		
			break;	
		case 4:
			colName = res.getString("colPar");		
			break;	
		case 5:
			colName = res.getString("colNeeded");		
			break;	
		case 6:
			colName = res.getString("colShort");		
			break;	
		default:
			colName = "";
			break;
		}
		return colName;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		Class c;
		// Columns 3 to 6 hold quantities and report Integer; every other index, including
		// out-of-range ones, reports String.
		switch(col){
		case 3:
		case 4:
		case 5:
		case 6:
			c = Integer.class;
			break;
		default:
			c = String.class;
			break;
		}
		
		return c;
	}

}
