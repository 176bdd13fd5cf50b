/*
 * Lists continuous in-scan entries one per row, showing scan time, ID code and info text, and
 * reads rows as MultiReadInscanContinuousBatchContents. getColumnCount reports three columns, so
 * the exception ID that getValueAt serves at index 3 is not a displayed column and is reached only
 * by calling getValueAt directly. The approved total is taken from the first row rather than
 * summed. getIDsFromTable collects every row's ID code.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadInscanContinuousBatchContents;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This class provides the table model for multiRead in scan batch contents.
 */
public class MultiReadInscanContinuousBatchContentsTableModel extends MultiReadBatchContentsTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadInscanContinuousBatchContents batchContents = (MultiReadInscanContinuousBatchContents) getObjectAt(row);
        // A null row object yields null for every column.
        if(batchContents == null) {
            return null;
        }
        Object value;
        switch (col) {
            case 0:
                value = batchContents.getScanTimestamp();
                break;
            case 1:
                value = batchContents.getIDCode();
                break;
            case 2:
                value = batchContents.getInfo();
                break;
            case 3:
                value = batchContents.getMultiReadEceptionID();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colTimestamp");
                break;
            case 1:
                name = res.getString("colIDCode");
                break;
            case 2:
                name = res.getString("colInfo");
                break;
            case 3:
                name = "notDisplayed";
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                // Declaring Timestamp lets the table handle the first column as a time value
                // rather than text.
                columnClass = Timestamp.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public long getNoOfApprovedItems() {
        long approved = 0;
        // Only the first row's getApprovedItems figure is used, and later rows are not consulted;
        // an empty table gives 0. The cast requires the data array to be an ArrayList.
        if(!getDataArray().isEmpty()) {
            return ((ArrayList<MultiReadInscanContinuousBatchContents>) getDataArray()).get(0).getApprovedItems();
        }
        return approved;
    }

    public Collection getIDsFromTable(){
        Collection ids=new ArrayList();
        // Builds a new list of IDs in table order, so changing the list does not alter the table.
        // Duplicate IDs are kept, and the cast requires the data array to be an ArrayList.
        for (MultiReadInscanContinuousBatchContents item : (ArrayList<MultiReadInscanContinuousBatchContents>) getDataArray()) {
            ids.add(item.getIDCode());
        }
        return ids;
    }

}
