/*
 * Turns each RagReasonDialogs link into a row of six columns: rag reason id, dialog id, dialog
 * description, selectable flag, user name and timestamp. The constructor declares the columns, and
 * mapObjectToRow must add its values in that same order. setValueAt marks the model as changed
 * through isAnythingEdited.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.RagReasonDialogs;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DialogsPerRagReasonTableModel extends ABSEditableTableModel {
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");

	public DialogsPerRagReasonTableModel() {
		addColumn("COLUMN_0", "ID", Long.class, false, false);
		addColumn("COLUMN_1", "DIALOG_ID", Long.class, false, false);
		addColumn("COLUMN_2", res.getString("lblDescription_Text"), String.class, false, true);
		addColumn("COLUMN_3", res.getString("colSelectable"), Boolean.class, true, true);
		addColumn("COLUMN_4", res.getString("lblSystem_user"), String.class, true, null);
		addColumn("COLUMN_5", res.getString("Timestamp"), Timestamp.class, true, null);
	}

	@Override
	protected ArrayList mapObjectToRow(Object obj) {
		RagReasonDialogs rrd = (RagReasonDialogs) obj;
		ArrayList row = new ArrayList(6);
		row.add(Long.valueOf(rrd.getRagReason().getID()));
		row.add(Long.valueOf(rrd.getDialogs().getID()));

		String desc = null;
		DescriptionObject descObj = rrd.getDialogs().getDescription(ABSSettings.getCurrentLanguage());
		if (descObj != null) {
			desc = descObj.getDescription();
		}
		// Fallback order: the current language first, then the first configured license language
		// whose code starts with the JVM default locale language (for example "nl" matches a code
		// such as "NL_BE"), then "EN_US". desc can still be null if none of these has text.
		if (desc == null) {
			String langName = Locale.getDefault().getLanguage();

			List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
			for (Language licenseLanguage : licenseLanguages) {
				// Only the first matching language is tried, because the loop breaks even when
				// that language has no description.
				if (licenseLanguage.getCode().substring(0, 2).equalsIgnoreCase(langName)) {
					desc = rrd.getDialogs().getDescription(licenseLanguage.getCode());
					break;
				}

			}

			if (desc == null)
				desc = rrd.getDialogs().getDescription("EN_US");
		}
		row.add(desc);

		row.add(Boolean.valueOf(rrd.isSelectable()));
		row.add(ProxyAppServer.getInstance().getSysUserName(rrd.getSystemUserID()));
		row.add(rrd.getTimestamp());
		return row;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Column 1 is reported editable for every row, and all other columns use the editability
		// the base class keeps from addColumn.
		if (columnIndex == 1)
			return true;
		return super.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		super.setValueAt(aValue, row, column);
		// The flag is set after the base class stores the value, so every write through this
		// method counts as an edit, even one that does not change the value.
		isAnythingEdited = true;
	}	
	
	
}
