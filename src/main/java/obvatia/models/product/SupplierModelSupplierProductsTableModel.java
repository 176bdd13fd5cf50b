/*
 * Shows AggSupplierProduct rows in a read-only table of nine columns: code, description, three
 * integer flags shown as booleans, active and inactive dates, the recording user's name, and a
 * timestamp. getValueAt, getColumnName, getColumnClass and getColumnProperty all switch on the
 * same column index. Adding or moving a column therefore means changing all four and
 * getColumnCount together. setValueAt and isCellEditable keep every cell unchanged.
 */
package obvatia.models.product;

import obvatia.bl.product.AggSupplierProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;

import java.sql.Date;
import java.sql.Timestamp;

public class SupplierModelSupplierProductsTableModel extends ABSPOTableModel {

	@Override
	public Object getValueAt(int row, int col) {
		AggSupplierProduct aggSupplierProduct = (AggSupplierProduct) getObjectAt(row);
		Object obj;
		switch (col) {
		case 0:
			obj = aggSupplierProduct.getCode();
			break;
		case 1:
			obj = aggSupplierProduct.getDescription();
			break;
		case 2:
			// Only the value 1 maps to true; 0, or any other integer such as 2, shows as false.
			obj = (aggSupplierProduct.getPreWash() == 1) ? true : false;
			break;
		case 3:
			obj = (aggSupplierProduct.getCodeUniquely() == 1) ? true : false;
			break;
		case 4:
			obj = aggSupplierProduct.getDateActive();
			break;
		case 5:
			obj = aggSupplierProduct.getDateInactive();
			break;
		case 6:
			obj = (aggSupplierProduct.getAllowSupplierModifications() == 1) ? true : false;
			break;
		case 7:
			// Column 7 asks the app server proxy once per cell read to turn the stored user ID
			// into a name.
			obj = ProxyAppServer.getInstance().getSysUserName(aggSupplierProduct.getSystemUserID());
			break;
		case 8:
			obj = aggSupplierProduct.getTimestamp();
			break;
		default:
			obj = null;
			break;
		}

		return obj;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		AggSupplierProduct aggSupplierProduct = (AggSupplierProduct) getObjectAt(row);
	}

	/**
	 * Every cell is read-only, whatever the row or column.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 9;
	}

	public String getColumnName(int col) {
		String o;

		switch (col) {
		case 0:
			o = "Supplier Product Code";
			break;
		case 1:
			o = "Supplier Product Description";
			break;
		case 2:
			o = "Pre-wash by supplier";
			break;
		case 3:
			o = "Uniquely coded by Supplier";
			break;
		case 4:
			o = "Start Date";
			break;
		case 5:
			o = "End date";
			break;
		case 6:
			o = "Modifications by supplier";
			break;
		case 7:
			o = "System User";
			break;
		case 8:
			o = "Timestamp";
			break;
		default:
			o = "";
		}

		return o;
	}

	/**
	 * Each class must match what getValueAt returns for that column, e.g. Boolean for the
	 * converted flag columns 2, 3 and 6, and Timestamp for column 8.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
		case 0:
			c = String.class;
			break;
		case 1:
			c = String.class;
			break;
		case 2:
			c = Boolean.class;
			break;
		case 3:
			c = Boolean.class;
			break;
		case 4:
			c = Date.class;
			break;
		case 5:
			c = Date.class;
			break;
		case 6:
			c = Boolean.class;
			break;
		case 7:
			c = String.class;
			break;
		case 8:
			c = Timestamp.class;
			break;
		default:
			c = String.class;
			break;
		}
		return c;
	}

	/**
	 * Columns 0–5 map to property keys; columns 6–8 leave s at null, so they behave like
	 * out-of-range indices.
	 */
	@Override
	public String getColumnProperty(int col) {
		String s = null;
		switch (col) {
		case 0:
			s = "PRODUCTCODE";
			break;
		case 1:
			s = "PRODUCTDESCRIPTION";
			break;
		case 2:
			s = "PREWASH";
			break;
		case 3:
			s = "CODEUNIQUELY";
			break;
		case 4:
			s = "DATEACTIVE";
			break;
		case 5:
			s = "DATEINACTIVE";
			break;
		case 6:
			break;
		case 7:
			break;
		case 8:
			break;
		default:
			s = null;
		}
		return s;
	}
}
