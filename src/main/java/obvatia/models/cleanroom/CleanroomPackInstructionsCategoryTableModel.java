/*
 * Presents cleanroom packaging instruction categories as six table columns, reading each row's
 * CleanroomPackInstrCat by index through the inherited getObjectAt. Headers are looked up in the
 * CleanroomPackInstructions_Res bundle, and getColumnClass declares for each column the type that
 * getValueAt returns for it.
 */
package obvatia.models.cleanroom;

import obvatia.bl.cleanroom.CleanroomPackInstrCat;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * CleanroomPackInstructionsCategoryTableModel - Model for cleanroom packaging instruction category table.
 */
@SuppressWarnings("serial")
public class CleanroomPackInstructionsCategoryTableModel extends ABSPOTableModel implements IABSTableModel {
    /**
     * Number of columns.
     */
    public static final int COLUMNS = 6;
    /**
     * Transient, so excluded from serialization; set only in the constructor.
     */
    private transient ABSResourceBundle res;

    /**
     * Initializes the CleanroomPackInstructionsCategoryTableModel.
     */
    public CleanroomPackInstructionsCategoryTableModel() {
        res = ABSResourceBundle.getBundle("CleanroomPackInstructions_Res");
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return COLUMNS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int index) {
        switch (index) {
        case 0:
            return res.getString("lblCode");
        case 1:
            return res.getString("lblDescription");
        case 2:
            return res.getString("lblPriority");
        case 3:
            return res.getString("lblActive");
        case 4:
            return res.getString("lblSystem_user");
        case 5:
            return res.getString("lblTimestamp");
        }

        // An index outside 0 to 5 yields an empty header.
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row object is a CleanroomPackInstrCat; any other type throws
        // ClassCastException here before the column is examined.
        CleanroomPackInstrCat cleanroomPackInstrCat = (CleanroomPackInstrCat) this.getObjectAt(rowIndex);

        switch (columnIndex) {
        case 0:
            return cleanroomPackInstrCat.getCode();
        case 1:
            return cleanroomPackInstrCat.getDescription();
        case 2:
            return cleanroomPackInstrCat.getPriority();
        case 3:
            return cleanroomPackInstrCat.isActive();
        case 4:
            // Resolves the stored user ID to a name through the application server proxy each time
            // this cell is read.
            return ProxyAppServer.getInstance().getSysUserName(cleanroomPackInstrCat.getSystemUserID());
        case 5:
            return cleanroomPackInstrCat.getTimestamp();
        }

        // Column indexes outside 0 to 5 produce a null cell.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class<?> getColumnClass(int col) {
        // Column 2 holds the priority and is declared Integer so it sorts and renders as a number
        // rather than text; a JTable with default renderers would also show column 3 as a check
        // box.
        switch (col) {
        case 2:
            return Integer.class;
        case 3:
            return Boolean.class;
        case 5:
            return Timestamp.class;
        }

        return String.class;
    }

}
