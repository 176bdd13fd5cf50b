/*
 * Supplies a five-column Swing table model over exchange carts, with each row's cells read from
 * the cart that getObjectAt returns for that row. Cells come from the cart's container type, its
 * distribution point's department and description, its primary ID and its stay; container type and
 * stay descriptions are taken in the current language from ABSSettings. Column headers come from a
 * resource bundle loaded on first use.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.delivery.ExchangeCart;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DetailsExchangeCartsPackingPerCustomerTableModel extends ABSPOTableModel{
	private static final int NUMBER_OF_COLUMNS = 5;
	private ABSResourceBundle res;
	
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		ExchangeCart pickedUpExchangeCarts = (ExchangeCart) getObjectAt(rowIndex);
		// Column indices outside 0 to 4 match no case and leave the cell value null.
		switch(columnIndex){
		case 0:
			value = pickedUpExchangeCarts.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
			break;
		case 1:
			value = pickedUpExchangeCarts.getDistributionPoint().getDepartment().getDescription();
			break;
		case 2:
			value = pickedUpExchangeCarts.getDistributionPoint().getDescription();
			break;		
		case 3:
			value = pickedUpExchangeCarts.getPrimaryID();
			break;	
		case 4:
			value = pickedUpExchangeCarts.getStay().getDescription(ABSSettings.getCurrentLanguage());
			break;
		}
		
		return value;
	}
	@Override
	public String getColumnName(int col) {
		// The bundle is loaded on the first header request and cached in res for later calls.
		if (res == null)
			res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		
		String colName;
		switch(col){
		case 0:
			colName = res.getString("colContainerType");
			break;
		case 1:
			colName = res.getString("colDepartment");		
			break;	
		case 2:
			colName = res.getString("colConsumptionPoint");		
			break;	
		case 3:
			colName = res.getString("colBarcode");		
			break;	
		case 4:
			colName = res.getString("lblStatus");		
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
		switch(col){
		// Only column 3, the primary ID, is declared Integer; every other index, including
		// out-of-range ones, reports String.
		case 3:
			c = Integer.class;
			break;
		default:
			c = String.class;
			break;
		}
		
		return c;
	}
	
}
