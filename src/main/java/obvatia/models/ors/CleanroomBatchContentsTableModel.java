/*
 * Shows DTOCleanroomBatchContent rows as a 15-column table whose headers come from the
 * CleanroomBatch_Res bundle. getValueAt, getColumnName and getColumnClass share the indexes 0 to
 * 14. No constructor is declared, so instances are created with the implicit no-argument one.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchContent;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class CleanroomBatchContentsTableModel extends ABSPOTableModel {
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");
    
    public int getColumnCount() {
        // Must match the 15 cases (0 to 14) in each switch below.
        return 15;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row must be a DTOCleanroomBatchContent, or the cast throws ClassCastException.
		DTOCleanroomBatchContent dto = (DTOCleanroomBatchContent)getObjectAt(rowIndex);
    	switch(columnIndex) {
    		case 0:return dto.getCustomerNumber();
    		case 1:return dto.getCustomerName();
    		case 2:return dto.getProductCode();
    		case 3:return dto.getProductDescription();
    		case 4:return dto.getSizeCode();
    		case 5:return dto.getFinishingMethodCode();
    		case 6:return dto.getDeliveryDate();
    		// A route number of 0 gives null, so the cell shows empty in this Integer column.
    		case 7:return dto.getRouteNumber() == 0 ? null : dto.getRouteNumber();
    		case 8:return dto.getQuantity();
    		case 9:return dto.getCustomerContainer();
    		case 10:return dto.getDepartmentNo();
    		case 11:return dto.getDepartmentName();
    		case 12:return dto.getConsPointNo();
    		case 13:return dto.getConsPointName();
    		// The minimum sterilization date, declared as java.sql.Date in getColumnClass.
    		case 14:return dto.getMinSterilizationDate();
    		default:return null;
		}
    }
    
    public String getColumnName(int column) {
        switch (column) {
        	case 0:return res.getString("colCustomerNumber");
        	case 1:return res.getString("colCustomerName");
        	case 2:return res.getString("colProduct");
        	case 3:return res.getString("colProductDesc");
        	case 4:return res.getString("colSize");
        	case 5:return res.getString("colFM");
        	case 6:return res.getString("colDeliveryDate");
        	case 7:return res.getString("colRoute");
        	case 8:return res.getString("colQuantity");
        	case 9:return res.getString("colContainer");
        	case 10:return res.getString("colDepartmentNo");
        	case 11:return res.getString("colDepartmentDesc");
        	case 12:return res.getString("colConsPointNo");
        	case 13:return res.getString("colCounsPointDesc");
        	case 14:return res.getString("colSterilizationDate");
			// Unlike the other models here, an unknown column returns a null header, not an empty
			// string.
			default:return null;
		}
    }
    
    /**
     * Only delegates to the parent, so the result is the inherited one; getObjectAt below does the
     * same.
     */
    public long getRowID(int row) {
    	return super.getRowID(row);
    }
       
	public Object getObjectAt(int row) {
		return super.getObjectAt(row);
    }
	
	/**
	 * JTable picks renderers and editors by these classes, so each one must fit what getValueAt
	 * returns for that index: Long for customer, department and consumption point numbers, Integer
	 * for route and quantity, and Date for the two dates.
	 */
	public Class<?> getColumnClass(int col) {
    	switch(col) {
	    	case 0:return Long.class;
	    	case 1:return String.class;
	    	case 2:return String.class;
	    	case 3:return String.class;
	    	case 4:return String.class;
	    	case 5:return String.class;
	    	case 6:return Date.class;
	    	case 7:return Integer.class;
	    	case 8:return Integer.class;
			case 9:return String.class;
			case 10:return Long.class;
			case 11:return String.class;
			case 12:return Long.class;
			case 13:return String.class;
			case 14:return Date.class;
			default:return String.class;
		}
	}

}
