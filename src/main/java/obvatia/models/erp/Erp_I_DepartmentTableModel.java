/*
 * Shows ERP department integration records in a seven-column table that cannot be edited.
 * getValueAt reads each cell from the row's Erp_I_Department, getColumnName takes headers from the
 * ErpCustomerIntegration_Res bundle, getColumnClass types each column and getColumnProperty maps
 * some columns to property names. The four switches share one column numbering, so a column change
 * must be made in each of them and in getColumnCount.
 */
package obvatia.models.erp;

import obvatia.bl.erp.Erp_I_Department;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class Erp_I_DepartmentTableModel extends ABSPOTableModel {

	/**
	 * Bundle of localized headers; transient keeps it out of the serialized state.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ErpCustomerIntegration_Res");

	@Override
	public Object getValueAt(int row, int col) {
		// Any row object that is not an Erp_I_Department makes this cast throw a
		// ClassCastException.
		Erp_I_Department erp_i_department = (Erp_I_Department) getObjectAt(row);
		Object value;
		switch (col) {
		
				case 0:
					 value = erp_i_department.getCustomerNumber();
					break;
				case 1:
					 value = erp_i_department.getDepartmentNumber();
					break;
				case 2:
					 value = erp_i_department.getDescription();
					break;
				case 3:
					 value = erp_i_department.getCostCenterCode();
					break;
				case 4:
					 value = erp_i_department.getID();
					break;
				case 5:
					 // Only a transfer status of 1 shows as true; 0 or any other value shows
					 // false, matching the Boolean class of column 5.
					 value = (erp_i_department.getTransfer_status()==1 ? true : false);
					break;
				case 6:
					 value = erp_i_department.getDepartmentNumber_old();
					break;
				// Indexes outside 0-6 give a null cell.
				default:
					value = null;
		}
		return value;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// The whole table cannot be edited.
		return false;
	}

	@Override
	public int getColumnCount() {
		// Must match the cases 0-6 handled by the switches below.
		return 7;// number of columns!
	}

	@Override
	public String getColumnName(int col) {
		String text;
		switch (col) {
		  		case 0:
					text = res.getString("colCustomerNo");
					break;
		  		case 1:
					text = res.getString("colDepartmentNo");
					break;
		  		case 2:
					text = res.getString("colDescription");
					break;
		  		case 3:
					text = res.getString("colCostCenterCode");
					break;
		  		case 4:
					text = res.getString("colTransferId");
					break;
		  		case 5:
					text = res.getString("colTransferStatus");
					break;
		  		case 6:
					text = res.getString("colOldDepartmentNo");
					break;
			default:
				text = "";
		}
		return text;
	}
	
	/**
	 * Customer number, department number, id and old department number are Long, the status column
	 * is Boolean, and the rest, including unknown indexes, are String.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
				case 0:
					columnClass = Long.class;
					break;
				case 1:
					columnClass = Long.class;
					break;
				case 2:
					columnClass = String.class;
					break;
				case 3:
					columnClass = String.class;
					break;
				case 4:
					columnClass = Long.class;
					break;
				case 5:
					columnClass = Boolean.class;
					break;
				case 6:
					columnClass = Long.class;
					break;
			default:
				columnClass = String.class;
		}
		return columnClass;
	}

	/**
	 * Columns 4 and 5 (id and transfer status) and any unknown index have no property name and
	 * return null.
	 */
	@Override
	public String getColumnProperty(int col) {
		String property;
		switch (col) {
				case 0:
					property = "CUSTOMERNUMBER";
					break;
				case 1:
					property = "DEPARTMENTNUMBER";
					break;
				case 2:
					property = "DESCRIPTION";
					break;
				case 3:
					property = "COSTCENTERCODE";
					break;
				case 4:
					property = null;
					break;
				case 5:
					property = null;
					break;
				case 6:
					property = "DEPARTMENTNUMBER_OLD";
					break;
			default:
				property = null;
		}
		return property;
	}
	
}// end of Erp_I_DepartmentTableModel
