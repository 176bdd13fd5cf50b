/*
 * Shows one row per exchange cart of a customer in six columns: container type, department,
 * distribution point, primary ID, and two flags derived from the cart's stay number. Each row
 * object from getObjectAt is cast to ExchangeCart. The container type description is looked up in
 * the current application language each time the cell is read. Column headers are loaded lazily
 * from the TSAppExchangeCart_Res bundle. getValueAt, getColumnName and getColumnClass must agree
 * column by column, with NUMBER_OF_COLUMNS matching the cases they handle.
 */
package obvatia.ts.exchangecart.manualcount;

import obvatia.bl.delivery.ExchangeCart;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * {@inheritDoc}
 * 
 * The table model contains the exchange carts per customer details.
 */
public class DetailsExchangeCartsPerCustomerTableModel extends ABSPOTableModel {

	private static final int NUMBER_OF_COLUMNS = 6;
	/**
	 * Loaded on the first getColumnName call and kept for every later header lookup.
	 */
	private ABSResourceBundle res;

	/**
	 * <p>
	 * Creates a new instance of the DetailsExchangeCartsPerCustomerTableModel.
	 * </p>
	 */
	public DetailsExchangeCartsPerCustomerTableModel(){
		super();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each case returns straight from the switch, so no shared result variable or break is
		// needed.
		ExchangeCart pickedUpExchangeCarts = (ExchangeCart) getObjectAt(rowIndex);
		switch (columnIndex) {
		case 0:
			return pickedUpExchangeCarts.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
		case 1:
			return pickedUpExchangeCarts.getDistributionPoint().getDepartment().getDescription();
		case 2:
			return pickedUpExchangeCarts.getDistributionPoint().getDescription();
		case 3:
			return pickedUpExchangeCarts.getPrimaryID();
		case 4:
			// Columns 4 and 5 each compare the stay number with a single value. A cart with stay
			// number 10 shows true only in column 4, one with 11 only in column 5, and any other
			// stay number leaves both false.
			return pickedUpExchangeCarts.getStay().getStayNr() == 10;
		case 5:
			return pickedUpExchangeCarts.getStay().getStayNr() == 11;
		default:
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getColumnName(int col) {
		String columnName;

		if (res == null) {
			res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		}

		switch (col) {
		case 0:
			columnName = res.getString("colContainerType");
			break;
		case 1:
			columnName = res.getString("colDepartment");
			break;
		case 2:
			columnName = res.getString("colConsumptionPoint");
			break;
		case 3:
			columnName = res.getString("colBarcode");
			break;
		case 4:
			columnName = res.getString("colExpected");
			break;
		case 5:
			columnName = res.getString("colScannedIn");
			break;
		default:
			columnName = "";
			break;
		}

		return columnName;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<?> getColumnClass(int col) {
	    Class<?> columnClass;
	    switch (col) {
            case 0: columnClass = String.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = String.class; break;
            case 3: columnClass = Integer.class; break;
            // Declaring the two stay-number flags as Boolean lets a JTable show them as check
            // boxes with its default renderer.
            case 4: columnClass = Boolean.class; break;
            case 5: columnClass = Boolean.class; break;
            default: columnClass = String.class; break;
	    }
	    return columnClass;
	}

}
