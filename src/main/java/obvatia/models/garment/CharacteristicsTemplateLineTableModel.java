/*
 * Lists the characteristic lines of a template in six columns: code, localised description, active
 * flag, datatype, the name of the user who saved the line, and timestamp. POSequenceTableModel
 * calls getValueAtColumn with each row's child object. This class supplies column names, classes
 * and property keys in the same index order. The datatype column borrows the radio-button model
 * class declared in CharacteristicsTableModel.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.CharacteristicsTemplateLine;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

public class CharacteristicsTemplateLineTableModel extends POSequenceTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");

	public CharacteristicsTemplateLineTableModel() {
		super();
	}

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:	return  res.getString("Code");
		case 1:	return  res.getString("Description");
		case 2: return  res.getString("Active");
		case 3: return  res.getString("Data_Type");
		case 4: return  res.getString("System_User");
		case 5: return  res.getString("Timestamp");
		default:
			return null;
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:	return String.class;
		case 1:	return String.class;
		case 2: return Boolean.class;
		case 3:	return CharacteristicsTableModel.CharacteristicsDataTypeModel.class;
		case 4: return String.class;
		case 5: return java.sql.Timestamp.class;
		default:
			return null;
		}
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CharacteristicsTemplateLine ch = (CharacteristicsTemplateLine)poChild;

		switch (col) {
		case 0:	return  ch.getCode();
		// Returns whatever getDescription gives for the current language, with no fallback when
		// that is null.
		case 1:	return ch.getDescription(ABSSettings.getCurrentLanguage());
		case 2:	return ch.isActive();
		case 3:	return ch.getDatatype();
		// Resolves the user name through the application server proxy each time the cell is read.
		case 4: return ProxyAppServer.getInstance().getSysUserName(ch.getSystemUserID());
		case 5:return ch.getTimestamp();
		default:
			return null;
		}
	}

	/**
	 * Indexes outside 0 to 5 give null here and in getColumnName and getColumnClass alike.
	 */
	public String getColumnProperty(int col) {

		switch (col) {
		case 0: return "CODE";
		case 1: return "DESCRIPTION";
		case 2: return "ACTIVE";
		case 3: return "DATATYPE";
		case 4: return "SYSTEM_USER";
		case 5: return "TIMESTAMP";
		default:
			return null;
		}
	}

	/**
	 * A radio-button group model offering a single localised option, read from the same bundle the
	 * outer class uses.
	 */
	public static class CharacteristicsTemplateTypeComboModel extends ABSRBBtnGroupModel{

		public CharacteristicsTemplateTypeComboModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Characteristics_Res");
			configureABSRBBtnGroup(new String[]{
					res.getString("Treatment_Type")
	
			});
		}

	}

}
