/*
 * Shows multilingual code objects as four columns: code, description in the current language,
 * system user name and timestamp. Header texts come from the CodeMLDescription_Res bundle.
 */
package obvatia.swing.table;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

public class ABSCodeMLDescriptionTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle
			.getBundle("CodeMLDescription_Res");

	public int getColumnCount() {
		
		return 4;
	}

	public Object getValueAt(int row, int col) {
		IPOCodeMLDescription sc = (IPOCodeMLDescription) getObjectAt(row);
		switch (col) {
		case 0:
			return sc.getCode();
		case 1:
			// When the object has no description for the current language, the cell shows an empty
			// string. The lookup is repeated on the next line to read the text.
			if (sc.getDescription(ABSSettings.getCurrentLanguage()) == null)
				return "";
			return sc.getDescription(ABSSettings.getCurrentLanguage())
					.getDescription();
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(sc.getSystemUserID());
		case 3:
			return sc.getTimestamp();
		default:
			return null;
		}
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		case 2:
			return res.getString("lblSystem_user");
		case 3:
			return res.getString("lblTimestamp");
		default:
			return null;
		}
	}

	public Class getColumnClass(int col) {
		// Every column, including the timestamp, is reported as String.
		return String.class;
	}

}
