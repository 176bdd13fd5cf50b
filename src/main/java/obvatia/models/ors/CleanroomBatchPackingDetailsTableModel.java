/*
 * Shows the packing details of a cleanroom batch as a 25-column table and lets the user correct
 * the count-out figure. Headers come from the packing resource bundle, and values are read
 * straight from DTOCleanroomBatchDetails getters, with route and charge adjusted for display. Only
 * column 13 can be edited. An edit goes through setValueAt, which rewrites count out and shifts
 * the difference by the same amount before handing the row back to the base model with
 * updateObject.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

/**
 * TableModel which is used for CleanroomBatchPackingDetailsPanel.
 * 
 */
public class CleanroomBatchPackingDetailsTableModel extends ABSPOTableModel implements IABSTableModel {

	/** This field contains the number of columns. */
	public static final int COLUMNS = 25;

	/**
	 * Shared with the charge column, whose label for several charges also comes from this bundle.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchPacking_Res");

	/**
	 * constructor.
	 */
	public CleanroomBatchPackingDetailsTableModel() {
	}

	/**
	 * constructor.
	 * 
	 * @param objectList
	 *            where ArrayList.
	 */
	@SuppressWarnings("rawtypes")
	public CleanroomBatchPackingDetailsTableModel(ArrayList objectList) {
		super(objectList);
	}

	/**
	 * @param index where int.
	 * @return String.
	 */
	public String getColumnName(int index) {
		String columnName;
		switch (index) {
		case 0:
			columnName = this.res.getString("colCustomerNumber");
			break;
		case 1:
			columnName = this.res.getString("colCustomerName");
			break;
		case 2:
			columnName = this.res.getString("colCounsPointNo");
			break;
		case 3:
			columnName = this.res.getString("colCounsPointDesc");
			break;
		case 4:
			columnName = this.res.getString("colDeliveryDate");
			break;
		case 5:
			columnName = this.res.getString("colRoute");
			break;
		case 6:
			columnName = this.res.getString("colProduct");
			break;
		case 7:
			columnName = this.res.getString("colProductDesc");
			break;
		case 8:
			columnName = this.res.getString("colSize");
			break;
		case 9:
			columnName = this.res.getString("colSizeDesc");
			break;
		case 10:
			columnName = this.res.getString("colFM");
			break;
		case 11:
			columnName = this.res.getString("colFMDesc");
			break;
		case 12:
			columnName = this.res.getString("colCountIn");
			break;
		case 13:
			columnName = this.res.getString("colCountOut");
			break;
		case 14:
			columnName = this.res.getString("colScanIn");
			break;
		case 15:
			columnName = this.res.getString("colScanOut");
			break;
		case 16:
			columnName = this.res.getString("colDifference");
			break;
		case 17:
			columnName = this.res.getString("colContainer");
			break;
		case 18:
			columnName = this.res.getString("colDepartmentNo");
			break;
		case 19:
			columnName = this.res.getString("colDepartmentName");
			break;
		case 20:
			columnName = this.res.getString("colParentProductCode");
			break;
		case 21:
			columnName = this.res.getString("colParentProductDesc");
			break;
		case 22:
			columnName = this.res.getString("colSterilizationDate");
			break;
		case 23:
			columnName = this.res.getString("colPool");
			break;
		case 24:
			columnName = this.res.getString("colChargeNo");
			break;
		default:
			// Unknown indexes give an empty header rather than null.
			columnName = "";
		}
		return columnName;
	}

	/**
	 * @param col where int.
	 * @return Class<?>.
	 */
	public Class<?> getColumnClass(int col) {
		// Route (5) is declared String because getValueAt turns it into text. Counts and
		// difference (12 to 16) are Integer, the type setValueAt expects for an edited count out.
		// Pool (23) is Boolean.
		Class columnClass;
		switch (col) {
		case 0:
		case 2:
		case 18:
			columnClass = Long.class;
			break;
		case 4:
		case 22:
			columnClass = Date.class;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			columnClass = String.class;
			break;
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			columnClass = Integer.class;
			break;
		case 23:
			columnClass = Boolean.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	/**
	 * @return int.
	 */
	public int getColumnCount() {
		return COLUMNS;
	}

	/**
	 * @param rowIndex
	 *            where int.
	 * @param columnIndex where int.
	 * @return Object.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		final DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) this.getObjectAt(rowIndex);
		Object value;
		switch (columnIndex) {
		case 0:
			value = dto.getCustomerNumber();
			break;
		case 1:
			value = dto.getCustomerName();
			break;
		case 2:
			value = dto.getConsPointNo();
			break;
		case 3:
			value = dto.getConsPointName();
			break;
		case 4:
			value = dto.getDeliveryDate();
			break;
		case 5:
			// Route numbers of zero or below are shown blank; for example, 0 gives "" and 42 gives
			// "42".
			value = dto.getRouteNumber() > 0 ? String.valueOf(dto.getRouteNumber()) : "";
			break;
		case 6:
			value = dto.getProductCode();
			break;
		case 7:
			value = dto.getProductDescription();
			break;
		case 8:
			value = dto.getSizeCode();
			break;
		case 9:
			value = dto.getSizeDescription();
			break;
		case 10:
			value = dto.getFinishingMethodCode();
			break;
		case 11:
			value = dto.getFinishingMethodDescription();
			break;
		case 12:
			value = dto.getCountIn();
			break;
		case 13:
			value = dto.getCountOut();
			break;
		case 14:
			value = dto.getScanIn();
			break;
		case 15:
			value = dto.getScanOut();
			break;
		case 16:
			value = dto.getDiff();
			break;
		case 17:
			value = dto.getCustomerContainer();
			break;
		case 18:
			value = dto.getDepartmentNo();
			break;
		case 19:
			value = dto.getDepartmentName();
			break;
		case 20:
			value = dto.getParentProductCode();
			break;
		case 21:
			value = dto.getParentProductDescription();
			break;
		case 22:
			value = dto.getMinSterilizationDate();
			break;
		case 23:
			value = dto.isPool();
			break;
		case 24:
			// A row can carry several charges, so the cell shows either the single charge or a
			// summary label.
			value = getChargeSelection(dto);
			break;
		default:
			value = null;
		}
		return value;
	}

	/**
	 * Returns null when there is no row or no charge, and the only charge when the list has
	 * exactly one entry. Otherwise it returns the localized "multiple" text; for example, three
	 * charges show that label instead of any charge.
	 */
	private Object getChargeSelection(DTOCleanroomBatchDetails dto) {
		if (dto == null || dto.getCharges() == null || dto.getCharges().isEmpty()) {
			return null;
		}
		if (dto.getCharges().size() == 1) {
			return dto.getCharges().get(0);
		}
		return this.res.getString("multiple");
	}

	/**
	 * @param rowIndex
	 *            where int.
	 * @param columnIndex where int.
	 * @return boolean.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 13) {
			final DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) this
					.getObjectAt(rowIndex);
			// Count out may be edited only when an inbound count or scan exists, that is, when
			// either value is zero or more; a row with both values negative stays read-only.
			return dto.getCountIn() >= 0 || dto.getScanIn() >= 0;
		}
		return false;
	}

	/**
	 * @param value where Object.
	 * @param row where int.
	 * @param col where int.
	 */
	public void setValueAt(Object value, int row, int col) {
		// The column argument is not checked here: any accepted value is taken as a new count out,
		// which matches isCellEditable allowing edits in column 13 only.
		final DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) this.getObjectAt(row);

		// A null value leaves the row untouched.
		if (value != null) {
			// The value must be an Integer; any other type throws ClassCastException here.
			final int valueTyped = (Integer) value;
			// Re-entering the same count skips the update, so the difference is not shifted and
			// updateObject is not called.
			if (valueTyped != dto.getCountOut()) {
				fillInfoForCount(dto, valueTyped);
				this.updateObject(row, dto);
			}
		}
	}

	/**
	 * Keeps the difference consistent with count out by subtracting the change. With count out 10,
	 * difference 2 and a typed 13, the change is 3, so count out becomes 13 and difference becomes
	 * -1.
	 */
	private void fillInfoForCount(DTOCleanroomBatchDetails dto, int valueTyped) {
		// Must be computed before setCountOut, since it needs the old count out.
		final int diffCountOut = valueTyped - dto.getCountOut();
		dto.setCountOut(valueTyped);
		dto.setDiff(dto.getDiff() - diffCountOut);
	}

}
