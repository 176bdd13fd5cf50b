/*
 * Maps one per-customer batch summary and a column index to the value shown in that cell, reading
 * the matching getter for each of the 18 columns. CleanroomBatchPackPerCustomerTableModel
 * delegates its cell values here, and its headers and column classes follow the same index order.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CRBCustomerStatus;
import obvatia.dto.ors.DTOCleanroomBatchPerCustomer;
import obvatia.util.IPOTableRowHelper;

/**
 * Helper for the CleanroomBatchPackPerCustomerTableModel
 * 
 */
public class CleanroomBatchPackPerCustomerTableRowHelper implements IPOTableRowHelper {

	/**
	 * constructor
	 */
	public CleanroomBatchPackPerCustomerTableRowHelper() {

	}

	/** Gets the value of a property Object using a specific column provided.
	 * @param object
	 *            of object to retrieve value
	 * @param col
	 *            of column
	 * @return Object value
	 */
	public Object getValueAtColumn(Object object, int col) {
		// The object must be a DTOCleanroomBatchPerCustomer; a null object fails at the getter
		// calls below, except for an out-of-range column, which returns null before any getter
		// runs.
		DTOCleanroomBatchPerCustomer dto = (DTOCleanroomBatchPerCustomer) object;
		Object value;
		switch (col) {
		case 0:
			value = dto.getCustomerNumber();
			break;
		case 1:
			value = dto.getCustomerName();
			break;
		case 2:
			value = dto.getDeliveryDate();
			break;
		case 3:
			value = dto.getConsPointNo();
			break;
		case 4:
			value = dto.getConsPointName();
			break;
		case 5:
			value = dto.getDepartmentNo();
			break;
		case 6:
			value = dto.getDepartmentName();
			break;
		case 7:
			value = dto.getNoOfOpenBatches();
			break;
		case 8:
			value = dto.getNoOfClosedBatches();
			break;
		case 9:
			value = dto.getNoOfWashedBatches();
			break;
		case 10:
			value = dto.getNoOfDriedBatches();
			break;
		case 11:
			value = dto.getNoOfFoldedBatches();
			break;
		case 12:
			value = dto.getNoOfOutForCleanroomBatches();
			break;
		case 13:
			value = dto.getNoOfPackingInProgessBatches();
			break;
		case 14:
			value = dto.getNoOfCompletedBatches();
			break;
		case 15:
			value = dto.getNoOfRejectedBatches();
			break;
		case 16:
			value = dto.getNoOfCancelledBatches();
			break;
		case 17:
			// Only this column transforms its value: the raw customer status is converted through
			// CRBCustomerStatus.statusOf, while every other column returns the getter result
			// unchanged.
			value = CRBCustomerStatus.statusOf(dto.getCrbCustomerStatus());
			break;
		// Unknown column indexes yield null.
		default:
			value = null;
		}
		return value;
	}
}
