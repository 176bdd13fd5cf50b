/*
 * Presents provision groups in a five-column, read-only table: code, description, active flag,
 * system user name and timestamp. Each row is cast to ProvisionGroup, and getColumnName,
 * getColumnClass and getColumnProperty follow the same numbering as getValueAt.
 */
package obvatia.models.product;

import obvatia.bl.product.ProvisionGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;

import java.sql.Timestamp;

public class ProvisionGroupTableModel extends ABSPOTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        ProvisionGroup pg = (ProvisionGroup) getObjectAt(row);
        switch (col) {
            case 0:
                return pg.getCode();
            case 1:
                return pg.getDescription();
            case 2:
                // The boolean is boxed to Boolean, matching getColumnClass, so a Swing table shows
                // it with its Boolean renderer, a check box.
                return pg.isActive();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName(pg.getSystemUserID());
            case 4:
                return pg.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * Writes are ignored; with isCellEditable always false, no cell is edited through this model.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                // Headers here are fixed English text rather than bundle entries.
                return "Code";
            case 1:
                return "Description";
            case 2:
                return "Active";
            case 3:
                return "System User I D";
            case 4:
                return "Timestamp";
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
        }
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "description";
            case 2:
                return "active";
            // User name and timestamp have no property name and give null, like any out-of-range
            // column.
            case 3:
                return null;
            case 4:
                return null;
        }
        return null;
    }
}
