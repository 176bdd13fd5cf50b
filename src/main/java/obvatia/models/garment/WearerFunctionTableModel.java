/*
 * Shows wearer functions in a fourteen-column table, one function per row, with headers from the
 * wearer function bundle. The column constants tie getColumnClass, getColumnName and getValueAt
 * together, so adding a column means giving it a constant, handling it in all three and raising
 * getColumnCount. Module availability is read once, when the model is built, and
 * isColumnSuposeToShow uses it to hide the EAN, dispense credit and export code columns where the
 * matching modules are absent.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.WearerFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class WearerFunctionTableModel extends ABSPOTableModel {

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("WearerFunction_Res");
	/**
	 * Set in the constructor; true when the EDIFAKT module is present, and it decides whether the
	 * EAN column shows.
	 */
	private boolean hasEdifakt = false;
	/**
	 * True when either KUA or KUAADVANCED is present; decides whether the dispense credit and
	 * export code columns show.
	 */
	private boolean hasKUA;

	/**
	 * Column positions 0 to 13; getColumnCount must stay equal to their count.
	 */
	private static final int COLUMN_CODE = 0;
	private static final int COLUMN_DESCRIPTION = 1;
	private static final int COLUMN_MAX_DISPENSE_CREDIT = 2;
	private static final int COLUMN_SPECIAL_MIN_GRADE = 3;
	private static final int COLUMN_SPECIAL_MAX_GRADE = 4;
	private static final int COLUMN_CODE_LABELLAYOUT_CODE = 5;
	private static final int COLUMN_CODE_LABELLAYOUT_DESC = 6;
	private static final int COLUMN_NAME_LABELLAYOUT_CODE = 7;
	private static final int COLUMN_NAME_LABELLAYOUT_DESC = 8;
	private static final int COLUMN_SYSTEMUSER = 9;
	private static final int COLUMN_TIMESTAMP = 10;
	private static final int COLUMN_EXPORT_GD_CODE = 11;
	private static final int COLUMN_EAN_NUMBER = 12;
	private static final int COLUMN_FIXED_WEARER_PRICE = 13;

	public WearerFunctionTableModel() {

		loadSettingsAndModules();

	}

	public int getColumnCount() {
		// Matches the fourteen column constants, 0 through 13.
		return 14;
	}

	/**
	 * Only the EAN, dispense credit, fixed price and timestamp columns have their own types; every
	 * other column, the code column included, reports String.
	 */
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case COLUMN_EAN_NUMBER:
			return Long.class;
		case COLUMN_MAX_DISPENSE_CREDIT:
			return Number.class;
		case COLUMN_FIXED_WEARER_PRICE:
			return Double.class;
		case COLUMN_TIMESTAMP:
			return Timestamp.class;
		default:
			return String.class;
		}

	}

	/**
	 * Names come from the bundle; an index outside the constants gets an empty name.
	 */
	public String getColumnName(int col) {
		switch (col) {
		case COLUMN_CODE:
			return res.getString("lblCode");
		case COLUMN_DESCRIPTION:
			return res.getString("lblDescription");
		case COLUMN_MAX_DISPENSE_CREDIT:
			return res.getString("lblMax_Dispense_Credit");
		case COLUMN_SPECIAL_MIN_GRADE:
			return res.getString("lblSpecial_Min_Grade");
		case COLUMN_SPECIAL_MAX_GRADE:
			return res.getString("lblSpecial_Max_Grade");
		case COLUMN_CODE_LABELLAYOUT_CODE:
			return res.getString("lblCodeLabelLayout_Code");
		case COLUMN_CODE_LABELLAYOUT_DESC:
			return res.getString("lblCodeLabelLayout_Descr");
		case COLUMN_NAME_LABELLAYOUT_CODE:
			return res.getString("lblNameLabelLayout_Code");
		case COLUMN_NAME_LABELLAYOUT_DESC:
			return res.getString("lblNameLabelLayout_Descr");
		case COLUMN_SYSTEMUSER:
			return res.getString("lblSystem_user");
		case COLUMN_TIMESTAMP:
			return res.getString("lblTimestamp");
		case COLUMN_EXPORT_GD_CODE:
			return res.getString("lblExportGDCode");
		case COLUMN_EAN_NUMBER:
			return res.getString("lblEANNumber");
		case COLUMN_FIXED_WEARER_PRICE:
			return res.getString("lblFixedWearerPrice_Text");
		default:
			return "";
		}

	}

	/**
	 * Called only from the constructor, so both flags keep the module state seen when the model
	 * was built.
	 */
	private void loadSettingsAndModules() {
		hasEdifakt = ProxyAppServer.getInstance().hasModule(ABSModules.EDIFAKT);
		hasKUA = ProxyAppServer.getInstance().hasModule(ABSModules.KUA)
				|| ProxyAppServer.getInstance().hasModule(ABSModules.KUAADVANCED);

	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		WearerFunction wf = (WearerFunction) getObjectAt(rowIndex);

		switch (columnIndex) {
		case COLUMN_CODE:
			return new StringAsNumber(wf.getCode());
		case COLUMN_DESCRIPTION:
			return wf.getDescription();
		case COLUMN_MAX_DISPENSE_CREDIT:
			return wf.getDefaultDispenseCredit();
		case COLUMN_SPECIAL_MIN_GRADE:
			// Grade and label layout references are optional; a missing one shows as an empty
			// string.
			if (wf.getSpecialMinimumGrade() != null)
				return wf.getSpecialMinimumGrade().getDescription(ABSSettings.getCurrentLanguage());
			return "";
		case COLUMN_SPECIAL_MAX_GRADE:
			if (wf.getSpecialMaximumGrade() != null)
				return wf.getSpecialMaximumGrade().getDescription(ABSSettings.getCurrentLanguage());
			return "";
		case COLUMN_CODE_LABELLAYOUT_CODE:
			if (wf.getCodeLabelLayout() != null)
				return wf.getCodeLabelLayout().getCode();
			return "";
		case COLUMN_CODE_LABELLAYOUT_DESC:
			if (wf.getCodeLabelLayout() != null)
				return wf.getCodeLabelLayout().getDescription();
			return "";
		case COLUMN_NAME_LABELLAYOUT_CODE:
			if (wf.getNameLabelLayout() != null)
				return wf.getNameLabelLayout().getCode();
			return "";
		case COLUMN_NAME_LABELLAYOUT_DESC:
			if (wf.getNameLabelLayout() != null)
				return wf.getNameLabelLayout().getDescription();
			return "";
		case COLUMN_SYSTEMUSER:
			// The user name is resolved through ProxyAppServer from the stored user ID each time
			// this cell is read.
			return ProxyAppServer.getInstance().getSysUserName(wf.getSystemUserID());
		case COLUMN_TIMESTAMP:
			return wf.getTimestamp();
		case COLUMN_EXPORT_GD_CODE:
			return wf.getExportGDCode();
		case COLUMN_EAN_NUMBER:
			// -999 marks a missing EAN number
			if (wf.getEANNumber() == -999)
				return null;
			return wf.getEANNumber();
		case COLUMN_FIXED_WEARER_PRICE:
			// Without an actual price the cell shows 0 rather than null, fitting the Double column
			// class.
			if (wf.getActualPrice() != null) {
				return wf.getActualPrice().getPrice();
			}
			return 0d;
		}
		// Indexes outside the constants give an empty string.
		return "";
	}

	public boolean isColumnSuposeToShow(int column) {
		// The EAN column shows only with EDIFAKT, dispense credit and export code only with a KUA
		// module, and every other column always shows.
		if (column == COLUMN_EAN_NUMBER) {
			return hasEdifakt;
		}
		if (column == COLUMN_MAX_DISPENSE_CREDIT || column == COLUMN_EXPORT_GD_CODE) {
			return hasKUA;
		}
		return true;
	}

}
