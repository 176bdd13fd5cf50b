/*
 * Presents WorkOrderReferenceNumber rows as a read-only five-column table. getValueAt takes the
 * row object from the inherited getObjectAt and picks a field by column index, while getColumnName
 * and getColumnClass give the header and value type for the same indices 0 to 4, so a column
 * change must be made in all three methods. Headers come from the WorkOrderReferenceNumber_Res
 * bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * WorkOrderReferenceNumberTableModel for WorkOrderReferenceNumber
 */
public class WorkOrderReferenceNumberTableModel extends ABSPOTableModel {
    /**
     * Looked up once for each model instance; every key used in getColumnName must exist in this
     * bundle.
     */
    private ABSResourceBundle i18n = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");

    /**
     * WorkOrderReferenceNumberTableModel
     */
    public WorkOrderReferenceNumberTableModel() {
        super();
    }

    /**
     * Value At
     *
     * @param rowIndex int
     * @param colIndex int
     * @return Object
     */
    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        // The cast requires every row to hold a WorkOrderReferenceNumber; any other object throws
        // ClassCastException.
        WorkOrderReferenceNumber obj = (WorkOrderReferenceNumber) getObjectAt(rowIndex);
        Object ret = null;
        switch (colIndex) {
            case 0:
                ret = obj.getReferenceNumber();
                break;
            case 1:
                ret = obj.getDescription();
                break;
            case 2:
                ret = obj.getDateInactive();
                break;
            case 3:
                // Column 3 shows a user name instead of the stored user ID, so each read of this
                // cell makes a call through ProxyAppServer.
                ret = ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());
                break;
            case 4:
                ret = obj.getTimestamp();
                break;
        }
        // Indices outside 0 to 4 leave ret null, so such a cell shows as empty.
        return ret;
    }

    /**
     * Set Value At
     *
     * @param value    Object
     * @param rowIndex int
     * @param colIndex int
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex) {
        WorkOrderReferenceNumber obj = (WorkOrderReferenceNumber) getObjectAt(rowIndex);
    }

    /**
     * Is Cell Editable
     *
     * @param rowIndex    int
     * @param columnIndex int
     * @return boolean
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Because every cell reports non-editable, a JTable never sends edits to setValueAt.
        return false;
    }

    /**
     * Get Column Count
     *
     * @return int
     */
    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Get Column Name
     *
     * @param column int
     * @return String
     */
    @Override
    public String getColumnName(int column) {
        // An unknown index gets an empty header rather than null.
        String ret = "";
        switch (column) {
            case 0:
                ret = i18n.getString("colReferenceNumber");
                break;
            case 1:
                ret = i18n.getString("colDescription");
                break;
            case 2:
                ret = i18n.getString("colDateInactive");
                break;
            case 3:
                ret = i18n.getString("colSystemUser");
                break;
            case 4:
                ret = i18n.getString("colTimestamp");
                break;
        }
        return ret;
    }

    /**
     * Get Column Class
     *
     * @param columnIndex int
     * @return Class
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Class ret = null;
        switch (columnIndex) {
            case 0:
                ret = Long.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                ret = Date.class;
                break;
            case 3:
                ret = String.class;
                break;
            case 4:
                ret = Timestamp.class;
                break;
            // Any index past 4 still gets String, so callers never receive a null class.
            default:
                ret = String.class;
        }
        return ret;
    }

    @Override
    public String getColumnProperty(int column) {
        return null;
    }
}
