/*
 * Backs an editable 36-column table of out-of-circulation history rows. For columns the helper
 * reports as common, it delegates value, header, class, property, editability and visibility to
 * OutOfCirculationHistoryDTOTableRowHelper. Columns 33–35 (origin, creating user, creation
 * timestamp) are handled here. Edits to columns 12, 18 and 21 go to static helper methods along
 * with a locale number format. After an accepted edit the row is written back with updateObject
 * and isSomethingChanged is updated. Module flags from the app server are fetched once at
 * construction and steer editability and visibility.
 */
package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.IOutOfCirculationHistory;
import obvatia.bl.scan.OutOfCirculationHistory;
import obvatia.bl.scan.OutOfCirculationHistoryDTO;
import obvatia.bl.scan.OutOfCirculationHistoryDTOTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IPOTableRowHelper;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class OutOfCirculationHistoryTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = -1601064418306085689L;

	protected transient ABSResourceBundle res;
	private transient IPOTableRowHelper tableRowHelper;

	/**
	 * Separate from the inherited isAnythingEdited. resetChanges clears only isAnythingEdited,
	 * while this flag is cleared only through setSomethingChanged.
	 */
	protected boolean isSomethingChanged;

	/**
	 * Module flags are cached here when the model is built rather than queried per cell.
	 */
	private boolean hasMinResidualValueAmount;
	private int tabNumber;
	private DecimalFormat format;
	private boolean hasAujCustomModule;
	private boolean hasJSGCustom;

	public OutOfCirculationHistoryTableModel(final int tabNumber) {
		res = ABSResourceBundle.getBundle("OutOfCirculation_Res");
		this.tabNumber = tabNumber;
		hasMinResidualValueAmount = ProxyAppServer.getInstance().hasModule(ABSModules.MINRESIDUALVALUEAMOUNT);
		hasAujCustomModule = ProxyAppServer.getInstance().hasModule(ABSModules.AUJCUSTOM);
		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);
		tableRowHelper = new OutOfCirculationHistoryDTOTableRowHelper(ABSSettings.getCurrentLanguage());
		// Number format for the default locale, shared by every edit, with HALF_UP rounding
		// instead of the default HALF_EVEN.
		format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
		format.setRoundingMode(RoundingMode.HALF_UP);
	}

	/**
	 * Common columns go to the helper first. Only 33, 34 and 35 are handled by the switch, and any
	 * other index that is not common throws IllegalArgumentException, e.g. "Unexpected value: 40"
	 * for index 40.
	 */
	public Object getValueAt(final int rowIndex, final int columnIndex) {

		Object obj = getObjectAt(rowIndex);
		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(columnIndex)) {
			return tableRowHelper.getValueAtColumn(obj, columnIndex);
		}
		final OutOfCirculationHistoryDTO outOfCirculationHistory = (OutOfCirculationHistoryDTO) obj;
		switch (columnIndex) {
		case 33:
			return OutOfCirculationHistory.getOriginAsString(outOfCirculationHistory.getOrigin(), res);
		case 34:
			// Resolves the creating user's id to a name through the app server on each call.
			return ProxyAppServer.getInstance().getSysUserName(outOfCirculationHistory.getCreationSystemUserId());
		case 35:
			return outOfCirculationHistory.getCreationTimestamp();
		}

		throw new IllegalArgumentException("Unexpected value: " + columnIndex);

	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// A null value returns before anything is recorded. A non-null value for a column without
		// a case still sets isAnythingEdited.
		if (value == null) {
			return;
		}
		IOutOfCirculationHistory outOfCirculationHistory = (IOutOfCirculationHistory) getObjectAt(rowIndex);
		switch (columnIndex) {
		case 12:
			setResidualVal(value, rowIndex, outOfCirculationHistory);
			break;
		case 18:
			setValueForResValueAmount(value, rowIndex, outOfCirculationHistory);
			break;
		case 21:
			setAmount(value, rowIndex, outOfCirculationHistory);
			break;
		default:
			break;
		}
		isAnythingEdited = true;
	}

	/**
	 * Handles column 18. The helper's result is not checked, so the row is always written back,
	 * and isSomethingChanged ends up true whatever setResValChanged computed.
	 */
	private void setValueForResValueAmount(final Object value, final int rowIndex,
			final IOutOfCirculationHistory outOfCirculationHistory) {

		OutOfCirculationHistoryDTOTableRowHelper.setValueForResValueAmount(value, outOfCirculationHistory, format);
		setResValChanged(rowIndex);
		isSomethingChanged = true;
		updateObject(rowIndex, outOfCirculationHistory);

	}

	/**
	 * Handles column 12. If the helper returns false, the row is neither flagged nor written back.
	 */
	public void setResidualVal(final Object value, final int rowIndex,
			final IOutOfCirculationHistory outOfCirculationHistory) {
		if (!OutOfCirculationHistoryDTOTableRowHelper.setResidualVal(value, outOfCirculationHistory, format, 0.0,
				hasAujCustomModule)) {
			return;
		}

		setResValChanged(rowIndex);
		updateObject(rowIndex, outOfCirculationHistory);
	}

	/**
	 * Takes the helper's per-row answer as the new flag value, so this call can set it back to
	 * false.
	 */
	private void setResValChanged(final int rowIndex) {
		isSomethingChanged = OutOfCirculationHistoryDTOTableRowHelper.isResValChanged(rowIndex);
	}

	/**
	 * Handles column 21. The helper receives 0.0 and 999999.0 with the value; a false result
	 * leaves the flag and the row untouched.
	 */
	private void setAmount(final Object value, final int rowIndex,
			final IOutOfCirculationHistory outOfCirculationHistory) {

		if (!OutOfCirculationHistoryDTOTableRowHelper.setAmount(value, outOfCirculationHistory, format, 0.0, 999999.0)) {
			return;
		}
		isSomethingChanged = true;
		updateObject(rowIndex, outOfCirculationHistory);

	}

	/**
	 * Editability depends on the row object itself as well as the column and the AUJ module flag.
	 */
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		final IOutOfCirculationHistory outOfCirculationHistory = (IOutOfCirculationHistory) getObjectAt(rowIndex);
		return OutOfCirculationHistoryDTOTableRowHelper.isCellEditableFromCommonColumns(columnIndex,
				outOfCirculationHistory, hasAujCustomModule);
	}

	public int getColumnCount() {
		return 36;
	}

	/**
	 * Headers for 33–35 come from the same bundle that getOriginAsString uses for origin text.
	 */
	public String getColumnName(int column) {
		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(column)) {
			return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnName(column, res);
		}
		String columnName;
		switch (column) {
		case 33:
			columnName = res.getString("colOrigin");
			break;
		case 34:
			columnName = res.getString("colCreationSystemUserId");
			break;
		case 35:
			columnName = res.getString("colCreationTimestamp");
			break;
		default:
			columnName = "";
		}
		return columnName;
	}

	/**
	 * Of the non-common columns, only 35 is Timestamp; 33 and 34 are strings.
	 */
	public Class<?> getColumnClass(int columnIndex) {
		if (OutOfCirculationHistoryDTOTableRowHelper.isCommonColumn(columnIndex)) {
			return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnClass(columnIndex);
		}

		if (columnIndex == 35) {
			return Timestamp.class;
		}

		return String.class;

	}

	public String getColumnProperty(int columnIndex) {
		return OutOfCirculationHistoryDTOTableRowHelper.getCommonColumnProperty(columnIndex);
	}

	/**
	 * Column 3 is hidden on tab 2 regardless of modules. Every other column's visibility comes
	 * from the helper, given the residual value and JSG module flags.
	 */
	@Override
	public boolean isColumnSuposeToShow(final int columnIndex) {
		if (columnIndex == 3) {
			return tabNumber != 2;
		}

		return OutOfCirculationHistoryDTOTableRowHelper.isCommonColumnSuposeToShow(columnIndex,
				hasMinResidualValueAmount, hasJSGCustom);
	}

	public void resetChanges() {
		isAnythingEdited = false;
	}

	public boolean isSomethingChanged() {
		return isSomethingChanged;
	}

	public void setSomethingChanged(final boolean isSomethingChanged) {
		this.isSomethingChanged = isSomethingChanged;
	}

}
