package obvatia.models.garment;

import obvatia.bl.garment.StockLabels;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Shows StockLabels records in an editable table. The constructor declares nine columns through
 * addColumn, and mapObjectToRow turns each StockLabels object into a row list with values in the
 * same order. isCellEditable limits editing to columns 1 to 4.
 */
public class StockLabelsTableModel extends ABSEditableTableModel {

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");

    public StockLabelsTableModel() {
        super();
        // The order of these addColumn calls must match the order in which mapObjectToRow adds
        // values. The ID and STOCKROOM_ID columns use fixed headers rather than bundle text.
        addColumn("COLUMN_0", "ID", Long.class, false, false);
        addColumn("COLUMN_1", "STOCKROOM_ID", Long.class, false, false);
        addColumn("COLUMN_2", res.getString("lblDialogName"), String.class, false, true);
        addColumn("COLUMN_3", res.getString("lblGeneral"), Boolean.class, true, true);
        addColumn("COLUMN_4", res.getString("lblGarments"), Boolean.class, true, true);
        addColumn("COLUMN_5", res.getString("lblEmblems"), Boolean.class, true, true);
        addColumn("COLUMN_6", res.getString("lblSales"), Boolean.class, true, true);
        addColumn("COLUMN_7", res.getString("lblSystem_user"), String.class, true, null);
        addColumn("COLUMN_8", res.getString("lblTimestamp"), Timestamp.class, true, null);
    }

    protected ArrayList mapObjectToRow(Object obj) {
        StockLabels sl = (StockLabels) obj;
        // The initial capacity of 9 matches the nine columns declared in the constructor.
        ArrayList row = new ArrayList(9);
        row.add(sl.getID());
        row.add(sl.getStockRoomID());
        row.add(sl.getDialogName());
        row.add(sl.isGeneral());
        row.add(sl.isGarments());
        row.add(sl.isEmblems());
        row.add(sl.isSales());
        // The user name is looked up once for each object, at the moment it is mapped to a row.
        row.add(ProxyAppServer.getInstance().getSysUserName(sl.getSystemUserID()));
        row.add(sl.getTimestamp());
        return row;
    }

    /**
     * Editability is decided here by index, which takes precedence over the editable flags passed
     * to addColumn. The index counts shown columns only, so 1 to 4 are the four flags.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex >= 1 && columnIndex <= 4) {
            return true;
        }
        return false;
    }
}
