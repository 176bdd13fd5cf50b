/*
 * Lists ScreenTemplate objects in seven columns: code, description, dialog, access mode, remark,
 * user and timestamp. Each cell is read from the row object on demand. The access mode number is
 * shown as localized text, and the user ID is turned into a name through the application server
 * proxy.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ScreenTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ScreenTemplateTableModel extends ABSPOTableModel {
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
	
	public static final int COLUMN_CODE = 0;
	public static final int COLUMN_DESCRIPTION = 1;
	public static final int COLUMN_DIALOG = 2;
	public static final int COLUMN_ACCESS_MODE = 3;
	public static final int COLUMN_REMARK = 4;
	public static final int COLUMN_SYSTEM_USER = 5;
	public static final int COLUMN_TIMESTAMP = 6;
	/**
	 * This must stay one more than the highest column constant.
	 */
	private static final int COLUMNS_COUNT = 7;

	public int getColumnCount() {
		return COLUMNS_COUNT;
	}

	/**
	 * Every row object must be a ScreenTemplate, and an unknown column index yields null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		ScreenTemplate screenTemplate = (ScreenTemplate) getObjectAt(rowIndex);
		Object value;
		
		switch (columnIndex) {
			case COLUMN_CODE : value = screenTemplate.getCode(); break;
			case COLUMN_DESCRIPTION : value = screenTemplate.getDescription(); break;
			// The template's dialog must be non-null for this column.
			case COLUMN_DIALOG : value = screenTemplate.getDialog().getDescription(); break;
			// Only 0 shows the full access text, and any other value shows read only. For example,
			// both 1 and 2 display as read only.
			case COLUMN_ACCESS_MODE : value = screenTemplate.getAccessMode() == 0 ? 
					res.getString("lblFullAccess") : res.getString("lblReadOnly"); break;
			case COLUMN_REMARK : value = screenTemplate.getRemark(); break;
			// The user name is fetched through the proxy each time this cell is read.
			case COLUMN_SYSTEM_USER : value = ProxyAppServer.getInstance().getSysUserName(screenTemplate.getSystemUserID()); break;
			case COLUMN_TIMESTAMP : value = screenTemplate.getTimestamp(); break;
			default : value = null;
		}
		
		return value;
	}
	
	 public String getColumnName(int column) {
	 	String name;
	 	switch (column){
	 		case COLUMN_CODE : name = res.getString("colCode"); break;
	 		case COLUMN_DESCRIPTION : name = res.getString("colDescription"); break;
	 		case COLUMN_DIALOG : name = res.getString("lblDialog"); break;
	 		case COLUMN_ACCESS_MODE : name = res.getString("lblAccessMode"); break;
	 		case COLUMN_REMARK : name = res.getString("lblRemark"); break;
	 		case COLUMN_SYSTEM_USER : name = res.getString("colSystemUser");  break;
	 		case COLUMN_TIMESTAMP : name = res.getString("colTimestamp"); break;
	 		default                   		 : name = "";
	 	}
	 	return name;
	 }

	 /**
	  * Only the timestamp column is not a String. The access mode column is declared String
	  * because getValueAt returns label text for it.
	  */
	 public Class<?> getColumnClass(int col) {
	 	if (col == COLUMN_TIMESTAMP) {
	 		return Timestamp.class;
	 	} else {
	 		return String.class;
	 	}
	 }
}
