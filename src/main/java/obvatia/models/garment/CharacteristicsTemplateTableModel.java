/*
 * Presents characteristic templates as a read-only six-column table of code, localised
 * description, type, active flag, user name and timestamp. getValueAt casts each row object to
 * CharacteristicsTemplate and picks the field by column. Names, classes and property keys follow
 * the same column order.
 */
package obvatia.models.garment;

import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CharacteristicsTemplateTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");

	public CharacteristicsTemplateTableModel() {
		super();
	}

	public Object getValueAt(int row, int col) {
		CharacteristicsTemplate	characteristicsTemplate = (CharacteristicsTemplate)getObjectAt(row);

		switch (col) {
		case 0:	return characteristicsTemplate.getCode();
		case 1: return characteristicsTemplate.getDescription(ABSSettings.getCurrentLanguage());
		// Turns the type into its string form and parses it back, so the cell holds an Integer as
		// declared for column 2; for example, a type of 3 gives the Integer 3.
		case 2: return Integer.valueOf(""+ characteristicsTemplate.getType());
		case 3: return characteristicsTemplate.isActive();
		// Looks up the user name through the application server proxy on every read of this cell.
		case 4:	return ProxyAppServer.getInstance().getSysUserName(characteristicsTemplate.getSystemUserID());
		case 5:return characteristicsTemplate.getTimestamp();
		default:
			return null;
		}
	}

	/**
	 * A no-op, since isCellEditable returns false for every cell.
	 */
	public void setValueAt(Object value, int row, int col) {  }

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {return 6;}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("Code");
		case 1: return res.getString("Description");
		case 2: return res.getString("Type");
		case 3: return res.getString("Active");
		case 4: return res.getString("System_User");
		case 5: return res.getString("Timestamp");
		default:
			return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:	return String.class;
		case 1:	return String.class;
		case 2:	return Integer.class;
		case 3:	return Boolean.class;
		case 4: return String.class;
		case 5: return java.sql.Timestamp.class;
		default:
			return String.class;
		}
	}

	/**
	 * Out-of-range columns give null here, whereas getColumnName gives an empty string and
	 * getColumnClass gives String.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
		case 0: return "CODE";
		case 1: return "DESCRIPTION";
		case 2: return "TYPE";
		case 3:	return "ACTIVE";
		case 4: return "SYSTEM_USER";
		case 5: return "TIMESTAMP";
		default:
			return null;
		}
	}

}
