/*
 * Table model that shows contract wearer functions in four columns: code, description, system user
 * name resolved through the server, and timestamp. Headers come from the ContractBrand_Res bundle.
 * Rows are read with getObjectAt and cast to ContractWearerFunction, so the model must hold only
 * that type.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractWearerFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CopyContractWearerFuncTableModel extends ABSPOTableModel {
	
	private ABSResourceBundle res=ABSResourceBundle.getBundle("ContractBrand_Res");
		
	public int getColumnCount() {
		return 4;
	}

	public Object getValueAt(int row, int col) {
		ContractWearerFunction contractWearerFuncBrand=(ContractWearerFunction)getObjectAt(row);
		switch(col){
		case 0:
			return contractWearerFuncBrand.getCode();
		case 1:
			return contractWearerFuncBrand.getDescription();
		case 2:
			// Each read of this cell resolves the user ID to a name through a server call.
			return ProxyAppServer.getInstance().getSysUserName(contractWearerFuncBrand.getSystemUserID());
		case 3:
			return contractWearerFuncBrand.getTimestamp();
		}
		// Any index outside 0 to 3 returns null, here and in getColumnName.
		return null;
	}
	
	public String getColumnName(int col) {
		switch(col){
		case 0:
			return res.getString("colCode");
		case 1:
			return res.getString("colDescription");
		case 2:
			return res.getString("colSystemUser");
		case 3:
			return res.getString("colTimestamp");
		
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		// Column 3 reports Timestamp so it is treated as a date-time value; other columns use the
		// superclass answer.
		if (columnIndex==3) return Timestamp.class;
		return super.getColumnClass(columnIndex);
	}
}
