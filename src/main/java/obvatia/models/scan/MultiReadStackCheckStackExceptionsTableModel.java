/*
 * Lists stack-check exceptions as three text columns: ID code, product description and the reason
 * message. These are read from the same row type the stack-check contents models use.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.util.ABSResourceBundle;

public class MultiReadStackCheckStackExceptionsTableModel extends MultiReadBatchContentsTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadStackCheckStackContents line = (MultiReadStackCheckStackContents) getObjectAt(row);
        // Declared as String, so every column here must return text. getColumnClass matches this
        // by reporting String for every column.
        String value;
        switch (col) {
            case 0:
                value = line.getIDCode();
                break;
            case 1:
                value = line.getProductDescription();
                break;
            case 2:
                value = line.getMessage();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String columnName;
        // Header keys lblIDCode, lblProduct and lblReason label columns 0–2, and any other index
        // gets an empty header.
        switch (col) {
            case 0:
                columnName = res.getString("lblIDCode");
                break;
            case 1:
                columnName = res.getString("lblProduct");
                break;
            case 2:
                columnName = res.getString("lblReason");
                break;
            default:
                columnName = "";
                break;
        }
        return columnName;
    }
}
