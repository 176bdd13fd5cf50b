/*
 * Builds a row of seven columns for each ReasonCodeDialogs link: reason code id, dialog id, dialog
 * description, selectable flag, user name, timestamp and dialog code. The values in mapObjectToRow
 * must be added in the order the constructor declares the columns. Edits made through setValueAt
 * mark the model as changed.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.ReasonCodeDialogs;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DialogsPerReasonCodeTableModel extends ABSEditableTableModel {
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("ReasonCode_Res");

	public DialogsPerReasonCodeTableModel() {
		addColumn("COLUMN_0", "ID", Long.class, false, false);
		addColumn("COLUMN_1", "DIALOG_ID", Long.class, false, false);
		addColumn("COLUMN_2", res.getString("lblDescription_Text"), String.class, false, true);
		addColumn("COLUMN_3", res.getString("colSelectable"), Boolean.class, true, true);
		addColumn("COLUMN_4", res.getString("lblSystem_user"), String.class, true, null);
		addColumn("COLUMN_5", res.getString("Timestamp"), Timestamp.class, true, null);
		addColumn("COLUMN_6", res.getString("lblCode"), String.class, false, false);
	}

	@Override
	protected ArrayList mapObjectToRow(Object obj) {

		ReasonCodeDialogs efd = (ReasonCodeDialogs) obj;
		ArrayList row = new ArrayList();
		// The ids and the selectable flag are boxed automatically when added, so they fill the
		// Long and Boolean columns.
		row.add(efd.getReasonCode().getID());
		row.add(efd.getDialogs().getID());

		String desc = null;
		DescriptionObject descObj = efd.getDialogs().getDescription(ABSSettings.getCurrentLanguage());
		if (descObj != null)
			desc = descObj.getDescription();
		// Fallback order: the current language, then the first configured language whose code
		// starts with the JVM default locale language, then "EN_US". The result is null if none of
		// them has a description.
		if (desc == null) {
			String langName = Locale.getDefault().getLanguage();

			// Matching here runs over all configured languages, not only the license languages.
			List<Language> licenseLanguages = ABSSettings.getAllConfiguredLanguages();
			for (Language licenseLanguage : licenseLanguages) {
				if (licenseLanguage.getCode().substring(0, 2).equalsIgnoreCase(langName)) {
					desc = efd.getDialogs().getDescription(licenseLanguage.getCode());
					break;
				}

			}

			if (desc == null)
				desc = efd.getDialogs().getDescription("EN_US");
		}
		row.add(desc);

		row.add(efd.isSelectable());
		row.add(ProxyAppServer.getInstance().getSysUserName(
				efd.getSystemUserID()));
		row.add(efd.getTimestamp());
		// The dialog code is added last so that it lines up with COLUMN_6, the last column
		// declared.
		row.add(efd.getDialogs().getCode());

		return row;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Column 1 is editable in every row, and the other columns defer to the base class
		// settings.
		if (columnIndex == 1)
			return true;
		return super.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		super.setValueAt(aValue, row, column);
		// Any write that reaches this method sets the edited flag, even when it stores the same
		// value again.
		isAnythingEdited = true;
	}	
}
