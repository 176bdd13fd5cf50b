/*
 * Lists a customer's client delivery-note remarks as child rows with start date, end date, remark
 * text, the name of the system user and a timestamp. Each row's id is its start date converted to
 * a long, and cell values are read per child object through getValueAtColumn.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.CustomerClientDelNoteRemark;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

public class CustomerClientDelNoteRemarkTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

	@Override
	public long getRowID(int row) {
		CustomerClientDelNoteRemark po = (CustomerClientDelNoteRemark) getObjectAt(row);
		return ABSDateUtils.fromDateToLong(po.getStartDate());
	}

	@Override
	public int getColumnCount() {
		return 0x5;
	}

	@Override
	public String getColumnName(int col) {
		// Reloads the bundle if the field has been left null, before any header key is looked up.
		if (res == null) {
			res = ABSResourceBundle.getBundle("Customer_Res");
		}
		return switch (col) {
			case 0x0 -> res.getString("lblStartDate");
			case 0x1 -> res.getString("lblEndDate");
			case 0x2 -> res.getString("lblRemark");
			case 0x3 -> res.getString("lblSystem_user");
			case 0x4 -> res.getString("lblTimestamp");
			default -> "";
		};
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerClientDelNoteRemark cdn = (CustomerClientDelNoteRemark) poChild;
		try {
			return switch (col) {
				case 0x0 -> cdn.getStartDate();
				// An end date equal to the ABS maximum date is shown as an empty cell instead of
				// that date.
				case 0x1 ->
					ABSDateUtils.compareSQLDates(cdn.getEndDate(), ABSDateUtils.getABSMaxDate()) == 0 ? null
							: cdn.getEndDate();
				case 0x2 -> cdn.getRemark();
				// The user name is fetched from the app server by the stored user ID each time
				// this cell is read.
				case 0x3 -> ProxyAppServer.getInstance().getSysUserName(cdn.getSystemUserID());
				case 0x4 -> cdn.getTimestamp();
				default -> null;
			};
		} catch (NullPointerException npe) {
			// A NullPointerException raised while reading any column makes the cell show null
			// instead of propagating to the table.
			return null;
		}
	}
}
