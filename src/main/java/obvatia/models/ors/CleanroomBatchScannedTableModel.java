/*
 * Shows the individually scanned items of a cleanroom batch as a 22-column table, one
 * DTOCleanroomBatchDetails per row. Headers come from the status-control bundle, and values are
 * read straight from DTO getters, with the route number as the one adjusted value. getColumnClass
 * reports the type of each column. The column index ties getColumnName, getValueAt and
 * getColumnClass to COLUMNS, so a new column needs a case in each and a larger count.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

/**
 * TableModel which is used for CleanroomBatchStatusControlPanel.
 * 
 */
public class CleanroomBatchScannedTableModel extends ABSPOTableModel implements IABSTableModel {

	/** Constant with number of columns. */
	public static final int COLUMNS = 22;

	/**
	 * Header texts come from this bundle rather than the packing bundle;
	 * CleanroomBatchPackingTableModel's status model reads the same bundle.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");

	/**
	 * constructor.
	 */
	public CleanroomBatchScannedTableModel() {
	}

	/**
	 * constructor.
	 * 
	 * @param objectList
	 *            where.
	 */
	@SuppressWarnings("rawtypes")
	public CleanroomBatchScannedTableModel(ArrayList objectList) {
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
			columnName = this.res.getString("colIdCode");
			break;
		case 1:
			columnName = this.res.getString("colProductCode");
			break;
		case 2:
			columnName = this.res.getString("colProductDescr");
			break;
		case 3:
			columnName = this.res.getString("colParentProductCode");
			break;
		case 4: 
			columnName = this.res.getString("colParentProduct");
			break;
		case 5:
			columnName = this.res.getString("colSize");
			break;
		case 6:
			columnName = this.res.getString("colSizeDescription");
			break;
		case 7:
			columnName = this.res.getString("colFinMethod");
			break;
		case 8:
			columnName = this.res.getString("colFinMethodDescription");
			break;
		case 9:
			columnName = this.res.getString("colCustomerNumber");
			break;
		case 10:
			columnName = this.res.getString("colCustomerName");
			break;
		case 11:
			columnName = this.res.getString("colWearerName");
			break;
		case 12:
			columnName = this.res.getString("colDeliveryDate");
			break;
		case 13:
			columnName = this.res.getString("colRouteNo");
			break;
		case 14:
			columnName = this.res.getString("colDepartmentNo");
			break;
		case 15:
			columnName = this.res.getString("colDepartmentName");
			break;
		case 16:
			columnName = this.res.getString("colConsPointNo");
			break;
		case 17:
			columnName = this.res.getString("colCounsPointDesc");
			break;
		case 18:
			columnName = this.res.getString("colInscanUser");
			break;
		case 19:
			columnName = this.res.getString("colInscanDate");
			break;
		case 20:
			columnName = this.res.getString("colSterilizationDate");
			break;
		case 21:
			columnName = this.res.getString("colCustomerContainer");
			break;
		default:
			// Unknown indexes give an empty header.
			columnName = "";
		}
		return columnName;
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
		// Rows must be DTOCleanroomBatchDetails. The same DTO type feeds the packing details
		// table, but this table shows item-level fields such as ID code, wearer and inscan user
		// and date.
		final DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) this.getObjectAt(rowIndex);
		Object value;
		switch (columnIndex) {
		case 0:
			value = dto.getIdCode();
			break;
		case 1:
			value = dto.getProductCode();
			break;
		case 2:
			value = dto.getProductDescription();
			break;
		case 3:
			value = dto.getParentProductCode();
			break;
		case 4:
			value = dto.getParentProductDescription();
			break;
		case 5:
			value = dto.getSizeCode();
			break;
		case 6:
			value = dto.getSizeDescription();
			break;
		case 7:
			value = dto.getFinishingMethodCode();
			break;
		case 8:
			value = dto.getFinishingMethodDescription();
			break;
		case 9:
			value = dto.getCustomerNumber();
			break;
		case 10:
			value = dto.getCustomerName();
			break;
		case 11:
			value = dto.getWearerName();
			break;
		case 12:
			value = dto.getDeliveryDate();
			break;
		case 13:
			// A route number of 0 is shown as empty text, and any other value, including a
			// negative one, is boxed as Integer; for example, 7 shows 7 and -1 shows -1.
			value = ((dto.getRouteNumber() == 0) ? "" : Integer.valueOf(dto.getRouteNumber()));
			break;
		case 14:
			value = dto.getDepartmentNo();
			break;
		case 15:
			value = dto.getDepartmentName();
			break;
		case 16:
			value = dto.getConsPointNo();
			break;
		case 17:
			value = dto.getConsPointName();
			break;
		case 18:
			value = dto.getInscanUser();
			break;
		case 19:
			value = dto.getInscanDate();
			break;
		case 20:
			// This table shows the required sterilization date, whereas the packing details table
			// shows the minimum one.
			value = dto.getRequiredSterilizationDate();
			break;
		case 21:
			value = dto.getCustomerContainer();
			break;
		default:
			// Indexes outside 0 to 21 yield null.
			value = null;
		}

		return value;
	}

	/**
	 * @param col columns where int.
	 * @return Class<?>.
	 */
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		// Customer, department and cons point numbers (9, 14, 16) are Long, and route (13) is
		// Integer. Delivery, inscan and sterilization dates (12, 19, 20) are java.sql.Date.
		switch (col) {
		case 9:
		case 14:
		case 16:
			columnClass = Long.class;
			break;
		case 13:
			columnClass = Integer.class;
			break;
		case 12:
		case 19:
		case 20:
			columnClass = Date.class;
			break;
		default:
			// Codes, descriptions, names, the ID code, inscan user and container fall back to
			// String, as does any unknown index.
			columnClass = String.class;
		}
		return columnClass;
	}
}
