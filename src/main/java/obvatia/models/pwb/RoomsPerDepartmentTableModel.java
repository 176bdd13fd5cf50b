/*
 * Shows the rooms of a department as DepartmentRoom children in eight columns, built on a
 * sequence-based table model. The constructor registers a constraint that rejects two rows with
 * the same room number. It also records once whether the Laundry Technix module is installed, and
 * isColumnSuposeToShow uses that to show or hide the timestamp column.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class RoomsPerDepartmentTableModel extends POSequenceTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");
	private boolean hasLaundryTechnix;	// Whether the Laundry Technix module is present
	
	public RoomsPerDepartmentTableModel() {
		super();
		addTableModelConstraint(new MyTableModelConstraint());
		// The module check runs only here, so the timestamp column's visibility stays fixed for
		// the lifetime of this model.
		hasLaundryTechnix = ProxyAppServer.getInstance().hasModule(ABSModules.LAUNDRYTECHNIX);
	}
	
	public int getColumnCount() {
		return 8;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 :
				return res.getString("lblSequenceNumber");
			case 1 :
				return res.getString("lblRoomNumber");
			case 2 :
				return res.getString("lblConsPointNr");
			case 3 :
				return res.getString("lblConsPointDescr");
			case 4 :
				return res.getString("lblActive");
			case 5 :
				return res.getString("lblSystem_user");
			case 6 :
				return res.getString("lblTimestamp");
			case 7 :
				return res.getString("lblSortCode");
			default :
				return null;
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 :
				return Short.class;
			case 1 :
				return String.class;
			case 2 :
				return Long.class;
			case 3 :
				return String.class;
			case 4 :
				return Boolean.class;
			case 5 :
				return String.class;
			case 6 :
				return java.sql.Timestamp.class;
			case 7 :
				return String.class;
			default :
				return null;
		}
	}

	@Override
	public boolean isColumnSuposeToShow(int column) {
		switch(column) {
			case 0:
				// The sequence number column is hidden in every case, although getValueAtColumn
				// still returns its value.
				return false;
			case 6:
				return hasLaundryTechnix;
			default :
				return true;
		}
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		DepartmentRoom dp = (DepartmentRoom) poChild;
		// Any NullPointerException in a column read turns the cell into null instead of
		// propagating it; for example, a room without a distribution point shows empty cells in
		// columns 2 and 3.
		try {
			switch (col) {
				case 0 :
					return dp.getSequenceNumber();
				case 1 :
					return dp.getRoomNumber();
				case 2 :
					return dp.getDistributionPoint().getDistributionPointNumber();
				case 3 :
					return dp.getDistributionPoint().getDescription();
				case 4 :
					return dp.isActive();
				case 5 :
					return ProxyAppServer.getInstance().getSysUserName(dp.getSystemUserID());
				case 6 :
					return dp.getTimestamp();
				case 7 :
					return dp.getSortOrder();
				default :
					return null;
			}
		} catch (NullPointerException npe) {
			return null;
		}
	}

	// Check that room number of two rows is not equal
	private class MyTableModelConstraint implements IABSTableModelConstraint {
		public boolean check(Object po1, Object po2) {
			DepartmentRoom dp1 = (DepartmentRoom) po1;
			DepartmentRoom dp2 = (DepartmentRoom) po2;
			// Two rooms conflict when their room numbers are equal by equals, e.g. "101" and
			// "101"; check then returns false and getErrorMessage supplies the text.
			return !dp1.getRoomNumber().equals(dp2.getRoomNumber());
		}
		public String getErrorMessage() {
			return res.getString("There_is_another2");
		}
	}

}
