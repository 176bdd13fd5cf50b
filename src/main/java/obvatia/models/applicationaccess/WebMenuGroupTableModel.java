/*
 * Backs a six-column table of web menu groups, in which getValueAtColumn casts each child object
 * to WebMenuGroup and maps the column index to a value. getColumnName and getColumnClass give the
 * matching heading and type, with headings drawn from the WebMenuGroupDlg_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WebMenuGroupTableModel extends POSequenceTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuGroupDlg_Res");

	/**
	 * This method return the number of columns in the table model.
	 */
	public int getColumnCount() {
		return 6;
	}

	/**
	 * Return the column name.
	 */
	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("columnMenuGroup");
		case 1: return res.getString("columnActive");
		case 2: return res.getString("columnRemark");
		case 3: return res.getString("columnFactoryDescription");
		case 4: return res.getString("columnSystemUser");
		case 5: return res.getString("columnTimestamp");
		default: return null;
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		case 1: return Boolean.class;
		case 2: return String.class;
		case 3: return String.class;
		case 4: return String.class;
		case 5: return Timestamp.class;
		default: return null;
		}
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object obj = null;
		WebMenuGroup webMenuGroup = (WebMenuGroup) poChild;
		// Any exception while reading a value is swallowed and leaves the cell null.
		try {
			switch (col) {
			case 0:
                        // Shows the current-language description and falls back to the factory
                        // description when the description object is missing or its text is null
                        // or empty, so columns 0 and 3 can then show the same text.
                        if (  webMenuGroup.getDescription(ABSSettings.getCurrentLanguage()) == null ||
                                    webMenuGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription() == null             ||
                                "".equals(webMenuGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription())                     )
                            obj = webMenuGroup.getFactoryDescription();
                         else obj = webMenuGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				break;
			case 1:
				obj = Boolean.valueOf(webMenuGroup.isActive());
				break;
			case 2:
				obj = webMenuGroup.getRemark();
				break;
			case 3:
				obj = webMenuGroup.getFactoryDescription();
				break;
			case 4:
				// The stored system user ID is turned into a display name through the application
				// server proxy.
				obj = ProxyAppServer.getInstance().getSysUserName(webMenuGroup.getSystemUserID());
				break;
			case 5:
				obj = webMenuGroup.getTimestamp();
				break;
			}
		} catch (Exception ex) {
		}
		return obj;
	}
}
