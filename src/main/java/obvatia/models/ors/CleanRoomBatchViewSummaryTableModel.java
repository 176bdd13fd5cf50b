/*
 * Extends the basic batch view model with five count columns, 16 to 20, holding totals in and out,
 * including totals for the delivery date. Headers and column classes for those indexes are set
 * here, and every other index goes to the parent. Cell values below the parent's column count come
 * from the parent, and the rest come from a CleanRoomBatchViewSummaryTableRowHelper.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanRoomBatchViewSummaryTableModel extends CleanRoomBatchViewBasicTableModel {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	private transient CleanRoomBatchViewSummaryTableRowHelper helper = new CleanRoomBatchViewSummaryTableRowHelper();

    public CleanRoomBatchViewSummaryTableModel() {
    }

    public CleanRoomBatchViewSummaryTableModel(ArrayList objectList) {
    	super(objectList);
    }
    

    
    /* Totals for delivery date */
    
	public String getColumnName (int index) {
		switch(index) {
			case 16:return res.getString("colTotalIn"); 
			case 17:return res.getString("colTotalOut");
			case 18:return res.getString("colTotalInDeliveryDate"); 
			case 19:return res.getString("colTotalOutDeliveryDate");
			case 20:return res.getString("colTotalDifferenceDeliveryDate");
			default:return super.getColumnName(index);
		}
	}
	
	
	public int getColumnCount() {
        // Fixed at 21 so the highest index is 20, the last count column.
        return 21;
	}
	
	public Class<?> getColumnClass(int col) {
        switch(col) {
    	case 16:return Integer.class;
    	case 17:return Integer.class;
    	case 18:return Integer.class;
    	case 19:return Integer.class;
    	case 20:return Integer.class;
    	default:return super.getColumnClass(col);
		}
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The split point is the parent's own column count, not a fixed 16, so the parent answers
		// every column below whatever count it reports.
		if (columnIndex < super.getColumnCount()) {
			return super.getValueAt(rowIndex, columnIndex);
		}
		else {
			DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails)getObjectAt(rowIndex);
			return helper.getValueAtColumn(dto, columnIndex);
		}
	} 


         
}
