/*
 * Backs an editable Swing table of out-of-stock actions for a stockroom, with one
 * StockroomOOSActions per row. Only the restriction column can be edited. setValueAt writes the
 * chosen OOSRestriction into the row, marks the row for update unless it is new, notifies
 * listeners, passes the row to updateObject and raises isAnythingEdited. Column 2 carries the
 * action ID but is hidden through isColumnSuposeToShow.
 */
package obvatia.models.garment;

import obvatia.bl.garment.OOSRestriction;
import obvatia.bl.garment.StockroomOOSActions;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

import javax.swing.event.TableModelEvent;

public class StockroomOOSActionsTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public StockroomOOSActionsTableModel() {
        // The bundle is loaded eagerly here; getColumnName still guards against null.
        res = ABSResourceBundle.getBundle("StockRoom_Res");
    }

    @Override
    public void fireTableDataChanged() {
        // A TableModelEvent built with only a source tells listeners that all row data may have
        // changed; it is sent straight through fireTableChanged.
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 2 holds the action ID and is hidden, which is why its header is empty.
        if (columnIndex == 2) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("StockRoom_Res");
        }
        // Columns outside 0 to 4 leave colName null.
        String colName = null;
        switch (col) {
            case 0:
                colName = res.getString("Action");
                break;
            case 1:
                colName = res.getString("Restriction");
                break;
            case 2:
                colName = "";
                break;
            case 3:
                colName = res.getString("System_user");
                break;
            case 4:
                colName = res.getString("Timestamp");
                break;
        }
        return colName;
    }

    @Override
    public Class getColumnClass(int col) {
        Class className;
        switch(col){
            case 0 :
                className = String.class;
                break;
            case 1 :
                // The restriction column reports OOSRestriction, the type that setValueAt casts
                // incoming values to.
                className = OOSRestriction.class;
                break;
            case 2:
                className = Long.class;
                break;
            case 3 :
                className = String.class;
                break;
            case 4 :
                className = Timestamp.class;
                break;
            default :
                className = null;  
                break;  
        }
        return className;
    }
    
    
    @Override
    public Object getValueAt(int row, int col) {
        StockroomOOSActions soa = (StockroomOOSActions) getObjectAt(row);
        switch (col) {
            case 0:
                return soa.getOOSAction().getDescription();
            case 1:
                return soa.getOOSRestriction();
            case 2:
                // Hidden column holding the action's ID, reported as Long.
                return soa.getOOSAction().getID();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName(soa.getSystemUserID());
            case 4:
                return soa.getTimestamp();
            default:
                return null;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

        StockroomOOSActions soa = (StockroomOOSActions) getObjectAt(row);
        switch (col) {
            case 1: {
                soa.setOOSRestriction((OOSRestriction) value);
                // A row flagged 'I' keeps that flag so a new row stays an insert; any other flag
                // becomes 'U'.
                if (soa.getDbFlag() != 'I') {
                    soa.setDbFlag('U');
                }
                break;
            }
        }
        // These steps run for any column, so a call for another column still notifies listeners,
        // calls updateObject and sets isAnythingEdited.
        super.fireTableRowsUpdated(row, row);
        updateObject(row, soa);
        isAnythingEdited = true;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the restriction column is editable.
        return (col == 1);
    }
}
