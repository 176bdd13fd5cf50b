/*
 * Shows the lines of a screen template in three columns: the component, the user who last changed
 * the line, and its timestamp. getValueAtColumn receives each row as an IPOChild and casts it to
 * ScreenTemplateLine. The column constants are public, and ScreenComponentsWidgetsTableModel
 * appends its columns after COLUMN_TIMESTAMP.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ScreenComponent;
import obvatia.bl.scan.ScreenTemplateLine;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ScreenComponentsTableModel extends POSequenceTableModel {
	private final transient ABSResourceBundle tableModelRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");

	public static final int COLUMN_COMPONENT = 0	;
	public static final int COLUMN_SYSTEM_USER = 1	;
	public static final int COLUMN_TIMESTAMP = 2	;
	/**
	 * The count is private, so a subclass that adds columns declares and returns its own count.
	 */
	private static final int COLUMNS_COUNT = 3	;
	
	public int getColumnCount() {
        return COLUMNS_COUNT;
	}

	public String getColumnName(int column) {
		String name;
		switch(column)
		{
			case COLUMN_COMPONENT : name = tableModelRes.getString("colComponent"); break;
			case COLUMN_SYSTEM_USER : name = tableModelRes.getString("colSystemUser");  break;
			case COLUMN_TIMESTAMP : name = tableModelRes.getString("colTimestamp"); break;
			default                   		 : name = "";
		}
		return name;
	}

	public Class<?> getColumnClass(int column) {
	 	if(column == COLUMN_TIMESTAMP)
	 		return Timestamp.class;
	 	return String.class;
	}

    /**
     * The row must be a ScreenTemplateLine with a dialog link and a screen component, or the cast
     * or the calls fail.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col){
		ScreenTemplateLine line = (ScreenTemplateLine) poChild;
		ScreenComponent sc = line.getScreenComponentDialog().getScreenComponent();
		Object value;
		
		switch (col){
			// Prefers the component's description in the current language and falls back to its
			// component name when no description exists for that language.
			case COLUMN_COMPONENT : value = sc.getDescription(ABSSettings.getCurrentLanguage()) != null ? 
						sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : sc.getComponentName(); break;
			// The user ID is turned into a name through the application server proxy each time
			// this cell is read.
			case COLUMN_SYSTEM_USER : value = ProxyAppServer.getInstance().getSysUserName(line.getSystemUserID()); break;
			case COLUMN_TIMESTAMP : value = line.getTimestamp(); break;
			default: value = null;
		}
		
		return value;
	}    
}
