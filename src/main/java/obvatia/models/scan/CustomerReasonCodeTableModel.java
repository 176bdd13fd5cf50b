/*
 * Lists the reason codes recorded for a customer in a read-only table of four columns: code,
 * description in the current language, system user name and timestamp. Each row is a
 * CustomerReason, and code and description come from the ReasonCode it holds.
 */
package obvatia.models.scan;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.scan.CustomerReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerReasonCodeTableModel extends ABSPOTableModel {

	/**
	 * Loaded at construction; getColumnName reloads it if it is ever null.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
	
	@Override
	public Object getValueAt(int row, int col) {
		CustomerReason cr = (CustomerReason)this.getObjectAt(row);		
		ReasonCode reasonCode = cr.getReasonCode();
		Object value;
		switch ( col ) {
		case 0:
			value = reasonCode.getCode();
			break;
		case 1:
			// Uses the description for the current language, or an empty string when that language
			// has none.
			value = (reasonCode.getDescription(ABSSettings.getCurrentLanguage()) != null) ? reasonCode.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";			
			break;
		case 2:
			// The system user name is fetched through the application server proxy on every read
			// of this cell.
			value = ProxyAppServer.getInstance().getSysUserName(cr.getSystemUserID());
			break;
		case 3:
			value = cr.getTimestamp();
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
		if(res == null)	res = ABSResourceBundle.getBundle("ReasonCode_Res");
		
		// Column indexes outside 0 to 3 fall through and give an empty header.
		String s ="";
		switch ( col ) {
		case 0: s = res.getString("lblCode"); break;
		case 1: s = res.getString("lblDescription"); break;
		case 2: s = res.getString("lblSystem_User"); break;
		case 3: s = res.getString("lblTimestamp"); break;
		}
		return s;
	}
	
	public Class getColumnClass( int col ){
		switch (col) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return String.class;
		
		case 4: return Timestamp.class;
		default: return String.class;
		}
	}
}
