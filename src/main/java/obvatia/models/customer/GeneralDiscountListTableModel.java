package obvatia.models.customer;

import obvatia.bl.price.GeneralDiscountList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Title: GeneralDiscountListTableModel
 *
 * Description: The table model for general discount lists.
 */

public class GeneralDiscountListTableModel extends ABSPOTableModel {

	ABSResourceBundle res;

	/**
	 * The resource bundle is loaded lazily in getColumnName.
	 */
	public GeneralDiscountListTableModel() {
		super();
	}

	/**
	 * Returns the value corresponding to the column and row.
	 * 
	 * @param row
	 *            the row index.
	 * @param col
	 *            the column index.
	 * 
	 */
	public Object getValueAt(int row, int col) {
		// The row is assumed to hold a GeneralDiscountList; a null row would throw.
		final GeneralDiscountList generaldiscountlist = (GeneralDiscountList) getObjectAt(row);
		Object theValue;

		switch (col) {
		case 0:
			theValue = generaldiscountlist.getCode();
			break;
		case 1:
			theValue = generaldiscountlist.getDescription();
			break;
		case 2:
			// The boolean is boxed explicitly to match the Boolean.class reported for column 2.
			theValue = Boolean.valueOf(generaldiscountlist.isActive());
			break;
		case 3:
			theValue = ProxyAppServer.getInstance().getSysUserName(generaldiscountlist.getSystemUserID());
			break;
		case 4:
			theValue = generaldiscountlist.getTimestamp();
			break;
		default:
			theValue = null;
			break;
		}

		return theValue;
	}

	/**
	 * 
	 * Ignores the value; the cells of this model are not editable.
	 * 
	 * @param aValue
	 * @param row
	 * @param col
	 */
	public void setValueAt(Object aValue, int row, int col) {
	}

	/**
	 * 
	 * Returns whether the cell is editable; always false.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @return boolean
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Get the amount of columns in the model.
	 * 
	 * @return the number of columns.
	 */
	public int getColumnCount() {
		return 5;
	}

	/**
	 * 
	 * Determine the name of the column.
	 * 
	 * @param col
	 *            is the number of the column.
	 */
	public String getColumnName(int col) {
		// An unknown column yields an empty name rather than null.
		String columnName = "";

		// The bundle is loaded once, on the first column-name request.
		if (res == null)
			res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

		switch (col) {
		case 0:
			columnName = res.getString("Code");
			break;
		case 1:
			columnName = res.getString("Description");
			break;
		case 2:
			columnName = res.getString("Active");
			break;
		case 3:
			columnName = res.getString("System_User");
			break;
		case 4:
			columnName = res.getString("Timestamp");
			break;
		}

		return columnName;
	}

	/**
	 * Columns 0, 1, 3 and any unknown index report String; 2 is Boolean and 4 is Timestamp.
	 */
	public Class getColumnClass(int col) {
		Class className;

		switch (col) {
		case 0:						// Code
		case 1:						// Description
		case 3:						// System User
			className = String.class;
			break;
		case 2:						// Active
			className = Boolean.class;
			break;
		case 4:						// Timestamp
			className = Timestamp.class;
			break;
		default:
			className = String.class;
			break;
		}

		return className;
	}

	/**
	 * No column maps to a property, so every index returns null.
	 */
	public String getColumnProperty(int col) {
		return null;
	}

}
