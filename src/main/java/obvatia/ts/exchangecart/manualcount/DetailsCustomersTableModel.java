/*
 * Presents each customer row of the manual count as five table columns: customer number, name,
 * city, container count and scanned-in containers. Each row comes from the base model's
 * getObjectAt and is cast to DTOCustomerPerExchangeCarts, so the model must be filled only with
 * objects of that type. getValueAt, getColumnName and getColumnClass all switch on the same column
 * index, so adding or moving a column means changing all three and NUMBER_OF_COLUMNS together.
 */
package obvatia.ts.exchangecart.manualcount;

import obvatia.dto.delivery.DTOCustomerPerExchangeCarts;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * {@inheritDoc}
 * 
 * This table model contains the details of the customers per exchange cart.
 */
public class DetailsCustomersTableModel extends ABSPOTableModel {

	private static final int NUMBER_OF_COLUMNS = 5;
	/**
	 * Stays null until the first getColumnName call loads it, after which every header lookup
	 * reuses the same bundle.
	 */
	private ABSResourceBundle res;

	/**
	 * <p>
	 * Creates a new instance of the DetailsCustomersTableModel object.
	 * </p>
	 */
	public DetailsCustomersTableModel() {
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
		Object value;
		// The row is fetched and cast before the column is checked, so even an unknown column
		// index still reads the row object.
		DTOCustomerPerExchangeCarts customerDto = (DTOCustomerPerExchangeCarts) getObjectAt(rowIndex);
		switch (columnIndex) {
		case 0:
			value = customerDto.getCustomer().getNumber();
			break;
		case 1:
			value = customerDto.getCustomer().getName();
			break;
		case 2:
			value = customerDto.getAddress().getCity();
			break;
		case 3:
			value = customerDto.getContainersNumber();
			break;
		case 4:
			value = customerDto.getScannedInContainers();
			break;
		default:
			// Column indexes outside 0 to 4 yield null instead of throwing.
			value = null;
			break;
		}
		return value;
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
			columnName = res.getString("colNumber");
			break;
		case 1:
			columnName = res.getString("colName");
			break;
		case 2:
			columnName = res.getString("colCity");
			break;
		case 3:
			columnName = res.getString("colCarts");
			break;
		case 4:
			columnName = res.getString("colScanned");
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
            // Columns 3 and 4 are declared Integer so a JTable can choose a numeric renderer for
            // them. Unknown columns fall back to String, in line with their empty header.
            case 3: columnClass = Integer.class; break;
            case 4: columnClass = Integer.class; break;
            default: columnClass = String.class; break;
	    }
	    return columnClass;
	}
}
