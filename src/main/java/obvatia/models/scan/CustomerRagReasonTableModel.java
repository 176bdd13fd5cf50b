/*
 * Lists the rag reasons recorded for a customer in a read-only table of four columns: reason code,
 * description in the current language, the name of the system user, and the timestamp. Each row is
 * a CustomerRagReason, and the code and description are read from the RagReason it holds.
 */
package obvatia.models.scan;

import obvatia.bl.scan.CustomerRagReason;
import obvatia.bl.scan.RagReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerRagReasonTableModel extends ABSPOTableModel{

	/**
	 * Transient, so it is null after deserialization; getColumnName reloads it in that case.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
	
	public Object getValueAt(int row, int col) {
		CustomerRagReason crr = (CustomerRagReason)this.getObjectAt(row);		
		RagReason ragreason = crr.getRagReason();
		Object value;
		switch (col) {
		case 0:
			value = ragreason.getCode();
			break;
		case 1:
			// Looks up the description for the current language; when none exists for that
			// language the cell is an empty string.
			value = (ragreason.getDescription(ABSSettings.getCurrentLanguage()) != null) ? ragreason.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			break;
		case 2:
			// The user ID is resolved to a name through the application server proxy each time
			// this cell is read.
			value = ProxyAppServer.getInstance().getSysUserName(crr.getSystemUserID());
			break;
		case 3:
			value = crr.getTimestamp();
			break;
		default:
			value = null;
			break;
		}
		return value;

	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 4;
	}
	

	public String getColumnName(int col) {
		if (res == null) {
            res = ABSResourceBundle.getBundle("RagReason_Res");
        }
		String string;
		switch (col) {
		case 0:
			string = res.getString("lblCode");
			break;
		case 1:
			string = res.getString("lblDescription");
			break;
		case 2:
			string = res.getString("lblSystem_User");
			break;
		case 3:
			string = res.getString("lblTimestamp");
			break;
		default:
			string = "";
			break;
		}
		return string;
	}
	
	public Class getColumnClass(int col){
		switch (col) {	
		case 4: return Timestamp.class;
		default: return String.class;
		}
	}

}
