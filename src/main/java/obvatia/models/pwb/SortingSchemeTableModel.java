/*
 * Shows sorting schemes as a four-column table of code, description, user name and timestamp.
 * Headers come from the SortingScheme_Res bundle, and the stored user ID is resolved to a name
 * through the application server proxy.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.LTXSortingScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingSchemeTableModel extends ABSPOTableModel {
	
	/**
	 * Marked transient, so Java serialization skips this field.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortingScheme_Res");

	@Override
	public int getColumnCount() {
		return 4;
	}
	
	@Override
	public String getColumnName(int col) {

		switch(col) {
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		case 2:
			return res.getString("colSystem_user");
		case 3:
			return res.getString("lblTimestamp");
		default:
			return "";
		}
	}
	
	@Override
	public Class getColumnClass(int col) {
		
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		default:
			return String.class;
		}
	}
	
	@Override
	public Object getValueAt(int row, int col) {

		switch(col) {
		case 0:
			return ((LTXSortingScheme) getObjectAt(row)).getCode();
		case 1:
			return ((LTXSortingScheme) getObjectAt(row)).getDescription();
		case 2:
			// Each read of this cell makes a proxy call to turn the stored user ID into a name.
			return ProxyAppServer.getInstance().getSysUserName(((LTXSortingScheme) getObjectAt(row)).getSystemUserID());
		case 3:
			return ((LTXSortingScheme) getObjectAt(row)).getTimestamp();
		default:
			return "";
		}
	}

}
