/*
 * Shows plant department assignments per customer in six columns. getValueAt casts each row object
 * from getObjectAt to PlantDeptPerCustAct and reads one field per column. getColumnName takes
 * localized headers from the PlantDepartmentsDialog_Res bundle, and getColumnClass reports the
 * column types. All three switches share one column numbering, so a new column must be added to
 * each of them and to getColumnCount.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PlantDeptPerCustAct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PlantDeptPerCustActTableModel extends ABSPOTableModel {

	protected transient ABSResourceBundle res;
	
	public PlantDeptPerCustActTableModel() {
		super();
		res = ABSResourceBundle.getBundle("PlantDepartmentsDialog_Res");
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The cast assumes every row holds a PlantDeptPerCustAct; any other row object throws
		// ClassCastException.
		PlantDeptPerCustAct ppcd = (PlantDeptPerCustAct) getObjectAt(rowIndex);
		switch(columnIndex) {
		case 0: return ppcd.getInternalBusinessUnit().getCode();
		case 1: return ppcd.getInternalBusinessUnit().getDescription();
		// The department description comes before its code, the reverse of the business unit
		// columns; getColumnName follows the same order.
		case 2: return ppcd.getPlantDepartment().getDescription();
		case 3: return ppcd.getPlantDepartment().getCode();
		// The stored system user ID is turned into a display name through the application server
		// proxy each time this cell is read.
		case 4: return ProxyAppServer.getInstance().getSysUserName(ppcd.getSystemUserID());
		case 5: return ppcd.getTimestamp();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 6;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		switch(columnIndex) {
		case 0: return res.getString("InternalBusinessUnitCode");
		case 1: return res.getString("InternalBusinessUnitDesc");
		case 2: return res.getString("PlantDepartmentDesc");
		case 3: return res.getString("PlantDepartmentCode");
		case 4: return res.getString("SystemUser");
		case 5: return res.getString("Timestamp");
		}
		return "";
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch(columnIndex) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return String.class;
		case 3: return String.class;
		case 4: return String.class;
		case 5: return Timestamp.class;
		}
		return String.class;
	}

}
