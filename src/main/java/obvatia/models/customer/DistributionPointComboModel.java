/*
 * Two-column table of distribution points for a combo box: the number as Long and the description,
 * with headers from Department_Res. Each row's object comes from getObjectAt in the base class. An
 * index above 1 gives a null header, the String class and a null value.
 */
package obvatia.models.customer;

import obvatia.bl.customer.DistributionPoint;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DistributionPointComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");

	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0:
				string = res.getString("lblNumber");
				break;
			case 1:
				string = res.getString("lblDescription");
				break;
			default:
				string = null;
		}
		return string;
	}

	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0:
				c = Long.class;
				break;
			case 1:
				c = String.class;
				break;
			default:
				c = String.class;
		}
		return c;
	}

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		DistributionPoint dp = (DistributionPoint) getObjectAt(row);
		Object o;
		switch (col) {
			case 0:
				o = dp.getDistributionPointNumber();
				break;
			case 1:
				o = dp.getDescription();
				break;
			default:
				o = null;
		}
		return o;
	}

}
