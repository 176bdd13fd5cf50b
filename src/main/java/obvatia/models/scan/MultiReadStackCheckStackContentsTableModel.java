/*
 * Presents stack-check contents in four columns: the message, the multi-read exception ID, a pack
 * flag, and the other products quantity. Rows come from the base batch-contents model, while
 * values, classes, column count and headers are all replaced here.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.util.ABSResourceBundle;

public class MultiReadStackCheckStackContentsTableModel extends MultiReadBatchContentsTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must hold MultiReadStackCheckStackContents; any other type fails this cast with
        // ClassCastException.
        MultiReadStackCheckStackContents line = (MultiReadStackCheckStackContents)getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = line.getMessage();
                break;
            case 1:
                value = line.getMultiReadExceptionID();
                break;
            case 2:
                // Paired with the Boolean column class, so JTable's default renderer shows this
                // flag as a check box.
                value = line.isPack();
                break;
            case 3:
                value = line.getOtherProductsQuantity();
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
                columnClass = String.class;
                break;
            case 1:
                columnClass = Long.class;
                break;
            case 2:
                columnClass = Boolean.class;
                break;
            case 3:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        String columnName;
        // Only column 0 gets a header text, from colStackContents. Columns 1–3 show an empty
        // header.
        switch (col) {
            case 0:
                columnName = res.getString("colStackContents");
                break;
            default:
                columnName = "";
                break;
        }
        return columnName;
    }
}
