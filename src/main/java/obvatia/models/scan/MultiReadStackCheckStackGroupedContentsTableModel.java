/*
 * Shows stack-check contents grouped by product in three columns: piece count, product description
 * and a status column. The status column hands the whole row object to the table instead of a
 * single field.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.util.ABSResourceBundle;

public class MultiReadStackCheckStackGroupedContentsTableModel extends MultiReadBatchContentsTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadStackCheckStackContents line = (MultiReadStackCheckStackContents) getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = line.getNoPieces();
                break;
            case 1:
                value = line.getProductDescription();
                break;
            case 2:
                // Returns the row object itself rather than one field, so whatever draws this cell
                // receives all of the line's data to build the status from.
                value = line;
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = Long.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                // JTable chooses a renderer by column class. A renderer registered for
                // MultiReadStackCheckStackContents therefore draws the status cell; without one,
                // the table falls back to its Object renderer, which shows toString().
                columnClass = MultiReadStackCheckStackContents.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String columnName;
        // Header keys lblPcs, lblProduct and lblStatus label columns 0–2; other indexes get an
        // empty header.
        switch (col) {
            case 0:
                columnName = res.getString("lblPcs");
                break;
            case 1:
                columnName = res.getString("lblProduct");
                break;
            case 2:
                columnName = res.getString("lblStatus");
                break;
            default:
                columnName = "";
                break;
        }
        return columnName;
    }
}
