/*
 * Lists cleanroom batches in a 24-column table covering creation, each processing stage's user and
 * date, and batch figures such as weight and quantity. Values come from DTOCleanroomBatch getters.
 * List-valued fields (delivery dates, routes, containers) are collapsed by
 * CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel. getColumnProperty gives the sort
 * property for a subset of columns, and the nested status model supplies the localized labels for
 * the status radio-button group reported as column 4's class.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchTableRowHelper;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Table model of cleanroom batches in which each row is a DTOCleanroomBatch. The column index is
 * shared by getColumnProperty, getValueAt, getColumnName and getColumnClass.
 */
public class CleanroomBatchPackingTableModel extends ABSPOTableModel {
	/**
	 * Assigned in the constructor from the packing bundle and used only for headers.
	 */
	private ABSResourceBundle res;

	/**
	 * The switches in getValueAt, getColumnName and getColumnClass cover indexes 0 to 23 within
	 * this count.
	 */
	private static final int NO_OF_COLUMNS = 24;

	/**
	 * constructor
	 * 
	 */
	public CleanroomBatchPackingTableModel() {
		super();
		this.res = ABSResourceBundle.getBundle("CleanRoomBatchPacking_Res");
	}

	/**
	 * Returns the number of columns in the table.
	 */
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	/**
	 * Returns the property used for sorting the table by the given column.
	 * 
	 * @param col
	 */
	public String getColumnProperty(int col) {
		// Stage columns map user and date to separate properties; for example, column 8 maps to
		// CLOSINGUSER and column 9 to CLOSINGDATE. The strings are returned exactly as written.
		String property;
		switch (col) {
		case 0:
			property = "cleanroombatchnumber";
			break;
		case 1:
			property = "CREATIONDATE";
			break;
		case 2:
			property = "CREATIONUSER";
			break;
		case 3:
			property = "DELIVERYDATE";
			break;
		case 8:
			property = "CLOSINGUSER";
			break;
		case 9:
			property = "CLOSINGDATE";
			break;
		case 10:
			property = "WASHEDUSER";
			break;
		case 11:
			property = "WASHEDATE";
			break;
		case 12:
			property = "DRIEDUSER";
			break;
		case 13:
			property = "DRIEDDATE";
			break;
		case 14:
			property = "FOLDEDUSER";
			break;
		case 15:
			property = "FOLDEDDATE";
			break;
		case 16:
			property = "OUTOFCLEANROOMUSER";
			break;
		case 17:
			property = "OUTOFCLEANROOMDATE";
			break;
		case 19:
			property = "REPAIRBATCH";
			break;
		// Columns 4 to 7, 18 and 20 to 23 have no property and return null.
		default:
			property = null;
		}
		return property;
	}

	/**
	 * This method is used for getting the value of each cell from the table
	 * according to the fields that are on the DTO.
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		DTOCleanroomBatch cleanroomBatchDTO = (DTOCleanroomBatch) this.getObjectAt(rowIndex);
		Object value;
		switch (columnIndex) {
		case 0:
			value = cleanroomBatchDTO.getBatchNumber();
			break;
		case 1:
			value = cleanroomBatchDTO.getCreationDate();
			break;
		case 2:
			value = cleanroomBatchDTO.getCreationUserName();
			break;
		case 3:
			// Delivery date, route and container are lists on the DTO; the helper reduces each to
			// one cell value.
			value = CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel(cleanroomBatchDTO
					.getDeliveryDateList());
			break;
		case 4:
			value = cleanroomBatchDTO.getBatchStatus();
			break;
		case 5:
			value = cleanroomBatchDTO.getLastUpdatedWorkstationDesc();
			break;
		case 6:
			value = CleanroomBatchTableRowHelper.getSingleElementOrMultipleLabel(cleanroomBatchDTO
					.getRouteNumberList());
			break;
		case 7:
			value = CleanroomBatchTableRowHelper
					.getSingleElementOrMultipleLabel(cleanroomBatchDTO
							.getCustomerContainerNumberList());
			break;
		case 8:
			value = cleanroomBatchDTO.getClosedUser();
			break;
		case 9:
			value = cleanroomBatchDTO.getClosedDate();
			break;
		case 10:
			value = cleanroomBatchDTO.getWashingUser();
			break;
		case 11:
			value = cleanroomBatchDTO.getWashingDate();
			break;
		case 12:
			value = cleanroomBatchDTO.getDryingUser();
			break;
		case 13:
			value = cleanroomBatchDTO.getDryingDate();
			break;
		case 14:
			value = cleanroomBatchDTO.getFoldingUser();
			break;
		case 15:
			value = cleanroomBatchDTO.getFoldingDate();
			break;
		case 16:
			value = cleanroomBatchDTO.getOutOfCleanroomUser();
			break;
		case 17:
			value = cleanroomBatchDTO.getOutOfCleanroomDate();
			break;
		case 18:
			// Only positive cloned-from numbers are shown, boxed as Long; 0 or below gives null,
			// so the cell stays empty.
			value = (cleanroomBatchDTO.getClonedBatchNumber() > 0 ? Long.valueOf(cleanroomBatchDTO
					.getClonedBatchNumber()) : null);
			break;
		case 19:
			value = cleanroomBatchDTO.isRepairBatch();
			break;
		case 20:
			value = cleanroomBatchDTO.getPlantDepartmentCode();
			break;
		case 21:
			value = cleanroomBatchDTO.getBatchWeight();
			break;
		case 22:
			value = cleanroomBatchDTO.getBatchQuantity();
			break;
		case 23:
			value = cleanroomBatchDTO.getMinSterilizationDate();
			break;
		default:
			// Indexes outside 0 to 23 yield null.
			value = null;
		}
		return value;
	}

	/**
	 * @param col
	 */
	public String getColumnName(int col) {
		String columnName;
		// Cases 1 and 2 are listed out of order, but each index still maps to its own header.
		switch (col) {
		case 0:
			columnName = this.res.getString("colBatchNumber");
			break;
		case 2:
			columnName = this.res.getString("colCreationUser");
			break;
		case 1:
			columnName = this.res.getString("colCreationDate");
			break;
		case 3:
			columnName = this.res.getString("colDeliveryDate");
			break;
		case 4:
			columnName = this.res.getString("colStatus");
			break;
		case 5:
			columnName = this.res.getString("colWorkstation");
			break;
		case 6:
			columnName = this.res.getString("colRoute");
			break;
		case 7:
			columnName = this.res.getString("colContainer");
			break;
		case 8:
			columnName = this.res.getString("colClosedUser");
			break;
		case 9:
			columnName = this.res.getString("colClosedDate");
			break;
		case 10:
			columnName = this.res.getString("colWashingUser");
			break;
		case 11:
			columnName = this.res.getString("colWashingDate");
			break;
		case 12:
			columnName = this.res.getString("colDryingUser");
			break;
		case 13:
			columnName = this.res.getString("colDryingDate");
			break;
		case 14:
			columnName = this.res.getString("colFoldingUser");
			break;
		case 15:
			columnName = this.res.getString("colFoldingDate");
			break;
		case 16:
			columnName = this.res.getString("colOutOfCleanroomUser");
			break;
		case 17:
			columnName = this.res.getString("colOutOfCleanroomDate");
			break;
		case 18:
			columnName = this.res.getString("colClonedFromBatch");
			break;
		case 19:
			columnName = this.res.getString("colRepairBatch");
			break;
		case 20:
			columnName = this.res.getString("colPlantDepartment");
			break;
		case 21:
			columnName = this.res.getString("colWeight");
			break;
		case 22:
			columnName = this.res.getString("colQuantity");
			break;
		case 23:
			columnName = this.res.getString("colSterilizationDate");
			break;
		// Unknown indexes give a null header.
		default:
			columnName = null;
		}
		return columnName;
	}

	/**
	 * Returns the class for a specified column
	 * 
	 * @param col
	 */
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
		case 0:
		case 7:
		case 22:
			columnClass = Long.class;
			break;
		// Status reports the nested radio-button group model class instead of a plain value type.
		case 4:
			columnClass = CleanroomBatchStatusRBBtnGroupModel.class;
			break;
		case 1:
		case 9:
		case 11:
		case 13:
		case 15:
		case 17:
		case 23:
			columnClass = Date.class;
			break;
		case 19:
			columnClass = Boolean.class;
			break;
		case 21:
			columnClass = Double.class;
			break;
		// Creation and stage users, delivery date, workstation, route, cloned-from batch and plant
		// department fall back to String, as does any unknown index.
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	/**
	 * Radio-button group model holding the localized names of nine batch statuses, built from the
	 * status-control bundle.
	 */
	public static class CleanroomBatchStatusRBBtnGroupModel extends ABSRBBtnGroupModel {

		transient ABSResourceBundle res;

		/**
		 * constructor
		 */
		@SuppressWarnings("synthetic-access")
		public CleanroomBatchStatusRBBtnGroupModel() {
			super();
			// Uses its own bundle, separate from the outer table's header bundle.
			this.res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
			// The array order is the order passed to configureABSRBBtnGroup, so moving an entry
			// changes which label sits at each position of the group.
			String[] descriptions = { this.res.getString("statusOpen"),
					this.res.getString("statusClosed"), this.res.getString("statusComplete"),
					this.res.getString("statusRejected"), this.res.getString("statusWashed"),
					this.res.getString("statusDried"), this.res.getString("statusFolded"),
					this.res.getString("statusOutOfCleanRoom"),
					this.res.getString("statusPackingInProgress") };
			this.configureABSRBBtnGroup(false, descriptions);
		}
	}
}
