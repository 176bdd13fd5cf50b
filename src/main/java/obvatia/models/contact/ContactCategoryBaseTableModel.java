/*
 * Shared base for the contact category tables. It takes headers and column classes from
 * EnumContactCategoryColumns and fills the five common columns (code, description, default flag,
 * system user, timestamp) from an IPOCodeMLDescription row object. Subclasses answer the default
 * flag through isDefault, and may handle further columns while passing these five back here.
 */
package obvatia.models.contact;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.StringAsNumber;

public abstract class ContactCategoryBaseTableModel extends ABSPOTableModel {

	public String getColumnName(int col) {
		return EnumContactCategoryColumns.getColumnName(col);
	}

	public Class<?> getColumnClass(int col) {
		return EnumContactCategoryColumns.getColumnClass(col);
	}

	public Object getValueAt(int row, int col) {
		IPOCodeMLDescription cc = (IPOCodeMLDescription) getObjectAt(row);
		// A missing row object gives an empty cell, so isDefault is only reached for rows that
		// exist.
		if (cc == null) {
			return null;
		}

		Object o;
		switch (col) {
		case ContactCategoryColumns.CODE:
			// The code is wrapped in StringAsNumber to match the class the enum declares for this
			// column.
			o = new StringAsNumber(cc.getCode());
			break;
		case ContactCategoryColumns.DESCRIPTION:
			o = getDescription(cc);
			break;
		case ContactCategoryColumns.DEFAULT:
			o = isDefault(row);
			break;
		case ContactCategoryColumns.SYSTEM_USER:
			// The system user id is turned into a name through the app server each time the cell
			// is read.
			o = ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
			break;
		case ContactCategoryColumns.TIMESTAMP:
			o = cc.getTimestamp();
			break;
		default:
			o = null;
		}
		return o;
	}

	protected abstract boolean isDefault(int row);

	/**
	 * Takes the description in the current UI language and returns null if the category has none
	 * in that language.
	 */
	private String getDescription(IPOCodeMLDescription cc) {
		DescriptionObject currentLanguageDescription = cc.getDescription(ABSSettings.getCurrentLanguage());
		if (currentLanguageDescription != null) {
			return currentLanguageDescription.getDescription();
		}
		return null;
	}

}
