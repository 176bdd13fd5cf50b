/*
 * Extends the base batch view with five more columns: size code and description, delivery date,
 * route number and earliest sterilization date. Indices below 16 go to the base model for titles,
 * classes and values. Indices 16 to 20 are handled here with a second row helper.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

public class CleanRoomBatchViewContentTableModel extends CleanRoomBatchViewBasicTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	/**
	 * Handles only columns 16 to 20, because lower indices never reach it.
	 */
	private transient CleanRoomBatchViewContentTableRowHelper helper = new CleanRoomBatchViewContentTableRowHelper();

	public CleanRoomBatchViewContentTableModel() {
		super();
	}

	public CleanRoomBatchViewContentTableModel(ArrayList objectList) {
        super(objectList);
    }

    public String getColumnName(int index) {
        switch (index) {
            case 16: return res.getString("colSize");
            case 17: return res.getString("colSizeDescription");
            case 18: return res.getString("colDeliveryDate");
            case 19: return res.getString("colRouteNo");
            case 20: return res.getString("colSterilizationDate");
            default:return super.getColumnName(index);
        }
    }

	public int getColumnCount() {
        return 21;
	}

    public Object getValueAt(int rowIndex, int columnIndex) {
        // super.getColumnCount() returns 16, not this class's 21, and that value separates the
        // base columns from the added ones.
        if (columnIndex < super.getColumnCount())
            return super.getValueAt(rowIndex, columnIndex);
        DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) getObjectAt(rowIndex);
        return helper.getValueAtColumn(dto, columnIndex);
    }

    public Class<?> getColumnClass(int col) {
        switch (col){
            // The dates here are java.sql.Date, not java.util.Date.
            case 18: return Date.class;
            case 19: return Integer.class;
            case 20: return Date.class;

            default:
                    return super.getColumnClass(col);
        }
    }
}
