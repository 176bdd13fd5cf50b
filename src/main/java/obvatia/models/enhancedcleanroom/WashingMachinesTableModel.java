/*
 * Shows the washing records of a cleanroom batch as four columns: machine, washing process, the
 * user who washed and the washing date. Each value is read through the getters of the
 * CleanroomBatchWashing row object, and headers come from the CleanRoomBatchProcessing_Res bundle.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.bl.enhancedcleanroom.CleanroomBatchWashing;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WashingMachinesTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchProcessing_Res");
    
    public int getColumnCount() {
        return 4;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        CleanroomBatchWashing dto = (CleanroomBatchWashing) getObjectAt(rowIndex);

        switch (columnIndex) {
            case 0:
                return dto.getMachine().getDescription();
            case 1:
                return dto.getWashingProcess().getDescription();
            case 2:
                // Navigates from the record to its washing user and returns that user's name.
                return dto.getWashingUser().getName();
            case 3:
                return dto.getWashingDate();
            default:
                return null;
        }
    }

    public String getColumnName(int column) {

        switch (column) {
            case 0:
                return res.getString("colMachine");
            case 1:
                return res.getString("colProcess");
            case 2:
                return res.getString("colWashedBy");
            case 3:
                return res.getString("colWashed");
            default:
                return null;
        }
    }

    public Class<?> getColumnClass(int col) {
        // Only column 3, the washing date, is typed Timestamp; columns 0 to 2 and any other index
        // report String.
        return col == 3 ? Timestamp.class : String.class;
    }

}
