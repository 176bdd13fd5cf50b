/*
 * Presents a list of per-customer cleanroom batch summaries as an 18-column table. Localized
 * headers come from the packing resource bundle, each cell value is fetched through the row
 * helper, and column types are reported for rendering. The column index is the shared key between
 * getColumnName, getColumnClass, getColumnCount and the helper's getValueAtColumn, so adding or
 * moving a column means changing all four in step.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchPerCustomer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

/**
 * ABSPOTableModel for DTOCleanroomBatchPerCustomer
 * 
 */
public class CleanroomBatchPackPerCustomerTableModel extends ABSPOTableModel implements
		IABSTableModel {

	/**
	 * Bundle that supplies every header text; each key is looked up whenever getColumnName is
	 * called.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("CleanRoomBatchPacking_Res");

	/**
	 * Holds the column-to-getter mapping so getValueAt stays a one-line delegation; the helper
	 * keeps no state, so one instance serves every row.
	 */
	private transient CleanroomBatchPackPerCustomerTableRowHelper helper = new CleanroomBatchPackPerCustomerTableRowHelper();

	/**
	 * constructor
	 */
	public CleanroomBatchPackPerCustomerTableModel() {
		super();
	}

	/**
	 * constructor
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public CleanroomBatchPackPerCustomerTableModel(ArrayList objectList) {
		super(objectList);
	}

	/**
	 * returns the column name according to column number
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
			columnName = this.res.getString("colDelDate");
			break;
		case 3:
			columnName = this.res.getString("colCplCode");
			break;
		case 4:
			columnName = this.res.getString("colCplDesc");
			break;
		case 5:
			columnName = this.res.getString("colDepNo");
			break;
		case 6:
			columnName = this.res.getString("colDepDesc");
			break;
		case 7:
			columnName = this.res.getString("colOpen");
			break;
		case 8:
			columnName = this.res.getString("colClosed");
			break;
		case 9:
			columnName = this.res.getString("colWashed");
			break;
		case 10:
			columnName = this.res.getString("colDried");
			break;
		case 11:
			columnName = this.res.getString("colFolded");
			break;
		case 12:
			columnName = this.res.getString("colOutForCl");
			break;
		case 13:
			columnName = this.res.getString("colInProgress");
			break;
		case 14:
			columnName = this.res.getString("colCompleted");
			break;
		case 15:
			columnName = this.res.getString("colRejected");
			break;
		case 16:
			columnName = this.res.getString("colCancelled");
			break;
		case 17:
			columnName = this.res.getString("colCrbCustStatus");
			break;
		// Indexes outside 0 to 17 yield null rather than an empty header.
		default:
			columnName = null;
		}
		return columnName;
	}

	/**
	 * return the number of columns in the table
	 */
	public int getColumnCount() {
		// Must equal the number of indexes handled in getColumnName and the helper; 18 covers
		// indexes 0 to 17.
		return 18;
	}

	/**
	 * return the value in the table at a specified row and column
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row object is expected to be a DTOCleanroomBatchPerCustomer; any other type in the
		// list makes this cast throw ClassCastException.
		DTOCleanroomBatchPerCustomer dto = (DTOCleanroomBatchPerCustomer) this
				.getObjectAt(rowIndex);
		return this.helper.getValueAtColumn(dto, columnIndex);
	}

	/**
	 * returns the class of the objects that will appear in the table according
	 * to column
	 */
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		// Customer and department numbers (0 and 5) are Long, the delivery date (2) is
		// java.sql.Date, and the ten batch-count columns 7 to 16 are Integer.
		switch (col) {
		case 0:
			columnClass = Long.class;
			break;
		case 2:
			columnClass = Date.class;
			break;
		case 5:
			columnClass = Long.class;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			columnClass = Integer.class;
			break;
		// Names, codes and the status in column 17 fall here and are reported as String, as is any
		// unknown index.
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

}
