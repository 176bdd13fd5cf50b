/*
 * Shows supplier delivery-day records in three columns: the number of days, the name of the system
 * user who recorded the row, and its timestamp. Header text comes from a resource bundle that the
 * constructor loads. getValueAtColumn turns one child record and a column index into a cell value.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class SupplierLeadTimesTableModel extends ABSPOChildTableModel {
	private ABSResourceBundle res;

	public SupplierLeadTimesTableModel() {
		super();
		this.res = ABSResourceBundle.getBundle("Supplier_Res");
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		String colName = null;
		// If the field is still null, the bundle is loaded again here; an index outside 0–2
		// matches no case and returns null.
		if (res == null) {
			res = ABSResourceBundle.getBundle("Supplier_Res");
		}
		switch (col) {
		case 0:
			colName = res.getString("colDeliveryDays");
			break;
		case 1:
			colName = res.getString("System_user");
			break;
		case 2:
			colName = res.getString("Timestamp");
			break;
		}

		return colName;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		SupplierDelDays s = (SupplierDelDays) poChild;
		try {
			Object obj;
			switch (col) {
			case 0:
				obj = s.getDays();
				break;
			case 1:
				// Each read looks up the stored user ID through the app server proxy to get a
				// display name.
				obj = ProxyAppServer.getInstance().getSysUserName(s.getSystemUserID());
				break;
			case 2:
				obj = s.getTimestamp();
				break;
			default:
				obj = null;
			}
			return obj;
		} catch (NullPointerException npe) {
			return null;
		}
	}
}
