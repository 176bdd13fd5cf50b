/*
 * Lists internet orders in a read-only eight-column table: department number and description,
 * distribution point number and description, status, last system user, timestamp and web user
 * login. The department is reached through the order's distribution point, so if either is
 * missing, the cells that depend on it show null instead of failing. Headers come from the
 * InternetOrder_Res bundle, and the status column is typed as StatusRBGroup.
 */
package obvatia.models.delivery;

import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InternetOrderTableModel extends ABSPOTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("InternetOrder_Res");
	
	
	/**
	 * Radio-button model reported for the status column; its three labels are built from the
	 * notCounted, counted and confirmed entries, in that order.
	 */
	public static class StatusRBGroup extends ABSRBBtnGroupModel {
		
		static ABSResourceBundle res = ABSResourceBundle.getBundle("InternetOrder_Res");

		public StatusRBGroup() {
			configureABSRBBtnGroup(new String [] {				
				res.getString("notCounted"),
				res.getString("counted"),
				res.getString("confirmed")
			});
		}
	}


	//***********************************
	// ACCESS METHODS
	//***********************************
	public Object getValueAt(int row, int col) {

		Object value = null;
		
		InternetOrder internetorder = (InternetOrder)getObjectAt(row);
		DistributionPoint dip = internetorder.getDistributionPoint();
		// A null distribution point forces the department to null as well, so columns 0 to 3 all
		// show null.
		Department dep = (dip == null) ? null : dip.getDepartment();

		switch (col) {

			case 0: value = (dep == null) ? null : dep.getNumber(); break;
			case 1: value = (dep == null) ? null : dep.getDescription(); break;
			case 2: value = (dip == null) ? null : dip.getDistributionPointNumber(); break;
			case 3: value = (dip == null) ? null : dip.getDescription(); break;
			case 4: value = internetorder.getStatus(); break;
			case 5: value = ProxyAppServer.getInstance ().getSysUserName (internetorder.getSystemUserID ()); break;
			case 6: value = internetorder.getTimestamp(); break;
			// Unlike the other columns, a missing web user gives an empty string, not null.
			case 7: value = internetorder.getWebUser() != null ? internetorder.getWebUser().getLoginName() : ""; break;
		}

		return value;

	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	//***********************************
	// METADATA
	//***********************************


	public int getColumnCount() {
		return 8;
	}

	public String getColumnName(int col) {
		
		String string = "";

		switch (col) {

			case 0: string = res.getString("Department"); break;
			case 1: string = res.getString("Department1"); break;
			case 2: string = res.getString("Consumption_Point"); break;
			case 3: string = res.getString("Consumption_Point1"); break;
			case 4: string = res.getString("Status"); break;
			case 5: string = res.getString("System_User"); break;
			case 6: string = res.getString("Timestamp"); break;
			case 7: string = res.getString("webuserColumn"); break;
		}

		return string;

	}

	public Class getColumnClass(int col) {

		Class c = String.class;
		
		switch (col) {

			// Department and distribution point numbers are reported as Long; an index outside 0
			// to 7 falls back to String.
			case 0: c = Long.class; break;
			case 1: c = String.class; break;
			case 2: c = Long.class; break;
			case 3: c = String.class; break;
			case 4: c = StatusRBGroup.class; break;
			case 5: c = String.class; break;
			case 6: c = Timestamp.class; break;
			case 7: c = String.class; break;
		}

		return c;

	}


	/**
	 * No column is tied to an InternetOrder property name.
	 */
	public String getColumnProperty(int column) {
		return null;
	}

}
