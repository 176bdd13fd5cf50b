/*
 * Shows cleanroom pack instructions in five columns on top of POSequenceTableModel; cell values
 * come from getValueAtColumn, which works on one IPOChild rather than on a row index. Headers come
 * from the CleanroomPackInstructions_Res bundle.
 */
package obvatia.models.cleanroom;

import obvatia.bl.IPOChild;
import obvatia.bl.cleanroom.CleanroomPackInstruction;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * CleanroomPackInstructionsTableModel - POTableModel for cleanroom packaging instructions.
 */
@SuppressWarnings("serial")
public class CleanroomPackInstructionsTableModel extends POSequenceTableModel {

    /**
     * Number of columns.
     */
    public static final int COLUMNS = 5;
    /**
     * Transient, so excluded from serialization; assigned only in the constructor.
     */
    private transient ABSResourceBundle res;

    /**
     * Initializes the CleanroomPackInstructionsTableModel.
     */
    public CleanroomPackInstructionsTableModel() {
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
            return res.getString("lblInstructions");
        case 2:
            return res.getString("lblImage");
        case 3:
            return res.getString("lblSystem_user");
        case 4:
            return res.getString("lblTimestamp");
        }

        // Indexes outside 0 to 4 return an empty header.
        return "";
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast requires every child to be a CleanroomPackInstruction; any other IPOChild
        // throws ClassCastException.
        CleanroomPackInstruction cleanroomPackInstruction = (CleanroomPackInstruction) poChild;

        switch (col) {
        case 0:
            return cleanroomPackInstruction.getCode();
        case 1:
            return cleanroomPackInstruction.getInstruction();
        case 2:
            // Reports only whether an image is attached, so the table shows a yes/no flag instead
            // of the image itself; a null image gives false.
            return (cleanroomPackInstruction.getImage() != null);
        case 3:
            // Resolves the user ID to a name via the application server proxy each time the cell
            // is read.
            return ProxyAppServer.getInstance().getSysUserName(cleanroomPackInstruction.getSystemUserID());
        case 4:
            return cleanroomPackInstruction.getTimestamp();
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class<?> getColumnClass(int col) {
        // Column 2 is Boolean to match the image-present flag and column 4 is Timestamp; the code,
        // instruction text and user name columns fall back to String.
        if (col == 2) {
            return Boolean.class;
        }

        if (col == 4) {
            return Timestamp.class;
        }

        return String.class;
    }

}
