/*
 * Defines the 16 base columns for cleanroom batch detail rows. These cover customer, parent
 * product, finishing method, counts and scans in and out with their difference, department,
 * consumption point and customer status. Titles and column classes are kept here, while every cell
 * value comes from the row helper using the same index. A subclass adds columns 16 and up and uses
 * this class's column count of 16 to send lower indices back here.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanRoomBatchViewBasicTableModel extends ABSPOTableModel implements IABSTableModel{

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	/**
	 * Computes every cell value from a row's batch detail object; this class has no value logic of
	 * its own.
	 */
	private transient CleanRoomBatchViewBasicTableRowHelper helper = new CleanRoomBatchViewBasicTableRowHelper();

	public CleanRoomBatchViewBasicTableModel(ArrayList objectList) {
        super(objectList);
    }

    public CleanRoomBatchViewBasicTableModel() {
		super();
	}

	/**
	 * Any index outside 0 to 15 gets an empty title.
	 */
	public String getColumnName(int index) {
        switch (index) {
            case 0: return res.getString("colCustomerNumber");
            case 1: return res.getString("colCustomerName");
            case 2: return res.getString("colParentProductCode");
            case 3: return res.getString("colParentProductDescription");
            case 4: return res.getString("colFinMethod");
            case 5: return res.getString("colFinMethodDescription");
            case 6: return res.getString("colCountIn");
            case 7: return res.getString("colCountOut");
            case 8: return res.getString("colScanIn");
            case 9: return res.getString("colScanOut");
            case 10: return res.getString("colDifference");
            case 11: return res.getString("colDepartmentNo");
            case 12: return res.getString("colDepartmentName");
            case 13: return res.getString("colConsPointNo");
            case 14: return res.getString("colCounsPointDesc");
            case 15: return res.getString("colCrbCustStatus");

            default:
                return "";
        }
    }

	public int getColumnCount() {
        return 16;
	}

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row's object must be a DTOCleanroomBatchDetails, or the cast fails.
        DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) getObjectAt(rowIndex);
        return helper.getValueAtColumn(dto, columnIndex);
    }

    /**
     * Customer, department and consumption point numbers are Long; counts, scans and the
     * difference are Integer; everything else is String.
     */
    public Class<?> getColumnClass(int col) {
        switch (col){
            case 0: return Long.class;
            case 6: return Integer.class;
            case 7: return Integer.class;
            case 8: return Integer.class;
            case 9: return Integer.class;
            case 10: return Integer.class;
            case 11: return Long.class;
            case 13: return Long.class;

            default:
                    return String.class;
        }
    }
}
