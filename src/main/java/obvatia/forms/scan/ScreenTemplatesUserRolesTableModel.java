/*
 * Table model that turns each UserRole row object into six columns: code, description, active
 * flag, role group description, system user name and timestamp. Column indices are public
 * constants, which ScreenTemplatesUserRolesTable uses to choose its four visible columns, and
 * getColumnName, getColumnClass and getValueAt all switch on the same indices.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.UserRole;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 *table model of the screen templates-user roles relationship table
 */
public class ScreenTemplatesUserRolesTableModel extends ABSPOTableModel {
	public static final int COLUMN_CODE = 0;//code of user role
	public static final int COLUMN_DESCRIPTION = 1;//description of user role
	public static final int COLUMN_ACTIVE = 2;//active
	public static final int COLUMN_ROLE_GROUP_DESCRIPTION = 3;//role group description
	public static final int COLUMN_SYSTEM_USER = 4;//system user
	public static final int COLUMN_TIMESTAMP = 5;//timestamp
	/**
	 * Must stay one more than the highest column index, since getColumnCount reports it as the
	 * number of columns.
	 */
	private static final int COLUMNS_COUNT = 6;//number of columns
	

	private final transient ABSResourceBundle tableModelRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");
	
	@Override
	public int getColumnCount() {
		return COLUMNS_COUNT;
	}

	@Override
	public String getColumnName(int column) {
		String string;
		// Any index outside 0 to 5 gets an empty header rather than an exception.
		switch(column){
		case COLUMN_CODE:
			string = tableModelRes.getString("colCode");
			break;
		case COLUMN_DESCRIPTION:
			string = tableModelRes.getString("colDescription");
			break;
		case COLUMN_ACTIVE:
			string = tableModelRes.getString("colActive");
			break;
		case COLUMN_ROLE_GROUP_DESCRIPTION:
			string = tableModelRes.getString("colRoleGroupDescription");
			break;
		case COLUMN_SYSTEM_USER:
			string = tableModelRes.getString("colSystemUser");
			break;
		case COLUMN_TIMESTAMP:
			string = tableModelRes.getString("colTimestamp");
			break;
		default:
			string = "";
			break;
		}
		return string;
	}
	
	@Override
	public Class<?> getColumnClass(int column){
		// Boolean lets a JTable draw the active flag as a checkbox; every column other than active
		// and timestamp is declared as String.
		if(column == COLUMN_ACTIVE)return Boolean.class;
		if(column == COLUMN_TIMESTAMP)return Timestamp.class;
		return String.class;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows must hold UserRole objects or the cast fails.
		UserRole line = (UserRole) getObjectAt(rowIndex);
		Object value;
		switch(columnIndex){
		case COLUMN_CODE:
			value = line.getCode();
			break;
		case COLUMN_DESCRIPTION:
			value = line.getDescription();
			break;
		case COLUMN_ACTIVE:
			value = line.isActive();
			break;
		case COLUMN_ROLE_GROUP_DESCRIPTION:
			// Each role needs a role group here, since its description is read without a null
			// check.
			value = line.getRoleGroup().getDescription();
			break;
		case COLUMN_SYSTEM_USER:
			// The name is looked up through ProxyAppServer from the stored system user ID each
			// time this cell is read.
			value = (ProxyAppServer.getInstance().getSysUserName(line.getSystemUserID()));
			break;
		case COLUMN_TIMESTAMP:
			value = line.getTimestamp();
			break;
		default:
			// Unknown columns yield null.
			value = null;
			break;
		}
		return value;		
	}
	

}
