/*
 * Shows counted contents of a cleanroom batch, CleanroomBatchCountContent rows, as a 15-column
 * table with headers from the CleanroomBatch_Res bundle. Customer, department and consumption
 * point cells are reached by walking from the row's batch customer through its distribution point
 * and department to the customer. Product, size and finishing method cells read the objects linked
 * to the row. getColumnClass declares the matching type for each index.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchCountContent;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

public class CleanroomBatchCountedTableModel extends ABSPOTableModel implements IABSTableModel {

	/**
	 * Must equal the number of cases (0 to 14) in getColumnName, getValueAt and getColumnClass.
	 */
	public static final int COLUMNS = 15; 
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
	
	public CleanroomBatchCountedTableModel() {
    }

    public CleanroomBatchCountedTableModel(ArrayList objectList) {
    	super(objectList);
    }

	public String getColumnName (int index) {
		switch(index) {
			case  0:return res.getString("colCustomerNumber");
			case  1:return res.getString("colCustomerName");
			case  2:return res.getString("colCustomerSearchName");
			case  3:return res.getString("colContainer");
			case  4:return res.getString("colDepartmentNo");
			case  5:return res.getString("colDepartmentDesc");
			case  6:return res.getString("colConsPointNo");
			case  7:return res.getString("colCounsPointDesc");
			case  8:return res.getString("colProduct");
			case  9:return res.getString("colProductDesc");
			case  10:return res.getString("colParentProduct");
			case  11:return res.getString("colQuantity"); 
			case  12:return res.getString("colSize");
			case  13:return res.getString("colFinMethod");
			case  14:return res.getString("colSterilizationDate");
			default:return "";
		}
	}

	public int getColumnCount() {
        return COLUMNS;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row must be a CleanroomBatchCountContent, or the cast throws ClassCastException.
		CleanroomBatchCountContent cbcc = (CleanroomBatchCountContent)getObjectAt(rowIndex);
		switch(columnIndex) { 
			// The chain has no null checks, so each row needs a batch customer, distribution
			// point, department and customer before this cell can be read.
			case  0:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDepartment().getCustomer().getNumber();
			case  1:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDepartment().getCustomer().getName();
			case  2:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDepartment().getCustomer().getSearchName();
			case  3:return cbcc.getCustomerContainer();
			case  4:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDepartment().getNumber();
			case  5:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDepartment().getDescription();
			case  6:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDistributionPointNumber();
			case  7:return cbcc.getCleanroomBatchCustomer().getDistributionPoint().getDescription();
			case  8:return cbcc.getProductLink().getCode();
			case  9:return cbcc.getProductLink().getDescription();
			// The column headed colParentProduct holds the product's legacy product code.
			case  10:return cbcc.getProductLink().getLegacyProductCode();
			case  11:return cbcc.getQuantity(); 
			// The size column shows the size definition's description, not a size code.
			case  12:return cbcc.getSizeDefinitionLink().getDescription();
			case  13:return cbcc.getFinishingMethod().getDescription();
			// Declared as java.sql.Date in getColumnClass.
			case  14:return cbcc.getRequiredSterilizationDate();
			// An unknown column gives null, while getColumnName gives an empty string for it.
			default:return null;
		}
	} 
    
	public Class<?> getColumnClass(int col) {
		switch(col) {
			// Long for customer number, department number and consumption point number, Integer
			// for quantity, and Date for the sterilization date; every other column, including
			// unknown ones, is String.
			case 0:return Long.class;
			case 1:return String.class;
			case 2:return String.class;
			case 3:return String.class;
			case 4:return Long.class;
			case 5:return String.class;
			case 6:return Long.class;
			case 7:return String.class;
			case 8:return String.class;
			case 9:return String.class;
			case 10:return String.class;
			case 11:return Integer.class;
			case 12:return String.class;
			case 13:return String.class;
			case 14:return Date.class;
			default:return String.class;
		}
	}
         
}
