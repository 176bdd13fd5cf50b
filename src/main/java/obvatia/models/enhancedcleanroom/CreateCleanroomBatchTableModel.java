/*
 * Lists cleanroom batches as nine columns read from DTOCreateCleanroomBatch rows: batch number,
 * creation date, customer name and number, reason code, system user, timestamp, workstation and
 * the creator's full name. getValueAt, getColumnName and getColumnClass share the same column
 * indices, so adding or moving a column means editing all three switches and the count of 9.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.dto.enhancedcleanroom.DTOCreateCleanroomBatch;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CreateCleanroomBatchTableModel extends ABSPOTableModel {

    /**
     * Headers come from the CleanroomBatch_Res bundle; the field is transient, so it is not part
     * of the serialized form of the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatch_Res");

    @Override
    public int getColumnCount() {
        return 9;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        DTOCreateCleanroomBatch dto = (DTOCreateCleanroomBatch) getObjectAt(rowIndex);

        switch (columnIndex) {
            case 0:
                return dto.getCleanroomBatchNumber();
            case 1:
                return dto.getCreationDate();
            case 2:
                return dto.getCustomerName();
            case 3:
                return dto.getCustomerNumber();
            case 4:
                return dto.getReasonCodeDescription();
            case 5:
                return dto.getSystemUserName();
            case 6:
                // Column 6 carries the full timestamp, while column 1 carries the creation date;
                // getColumnClass types them as java.sql.Timestamp and java.sql.Date.
                return dto.getCleanroomBatchTimestamp();            
            case 7:
                return dto.getCreationWorkstationDescription();
            case 8:
                return dto.getCreationUserFullname();
            default:
                return null;
        }
    }
    


    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return res.getString("lblBatchNumber");
            case 1:
                return res.getString("lblCreationDate");
            case 2:
                return res.getString("lblCustomer");
            case 3:
                return res.getString("colCustomerNumber");
            case 4:
                return res.getString("colReasonCode");
            case 5:
                return res.getString("colUsername");
            case 6:
                return res.getString("colTimestamp");
            case 7:
                return res.getString("colWorkstationDesc");
            case 8:
                return res.getString("colCreationUserFullName");
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {

        // Columns not listed below, such as 2, 4, 5, 7 and 8, keep this String default, and so
        // does any index past 8.
        Class returnClass = String.class;

        switch (col) {
            case 0:
                returnClass = Long.class;
                break;
            case 1:
                returnClass = Date.class;
                break;
            case 3:
                returnClass = Long.class;
                break;
            case 6:
                returnClass = Timestamp.class;
                break;
        }

        return returnClass;
    }

}
