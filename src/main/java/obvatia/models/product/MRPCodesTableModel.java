/*
 * Read-only five-column table of MRP codes showing code, description, system user name, timestamp
 * and active flag. getColumnName, getColumnClass and getValueAt use the same indexes 0 to 4, and
 * headers come from a bundle loaded when the model is created.
 */
package obvatia.models.product;

import obvatia.bl.product.MRPCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class MRPCodesTableModel extends ABSPOTableModel {

    /**
     * Set by the field initializer only, so each new model loads its own bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MRPCode_Res");
    
    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = Timestamp.class;
                break;
            case 4:
                // In a JTable, a Boolean column class lets the default renderer show the active
                // flag as a check box.
                c = Boolean.class;
                break;
            default:
                // Indexes outside 0 to 4 report null here and get a null header in getColumnName.
                c = null;
        }
        return c;
    }

        @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("lblSystem_user");
                break;
            case 3:
                string = res.getString("lblTimestamp");
                break;
            case 4:
                string = res.getString("lblActive");
                break;
            default:
                string = null;
        }        
        return string;
    }
    
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        MRPCode c = (MRPCode) getObjectAt(row);
        Object code;
        switch (col) {
            case 0:
                code = c.getCode();
                break;
            case 1:
                code = c.getDescription();
                break;
            case 2:
                // The user name is looked up through the server proxy each time the cell is read.
                code = ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
                break;
            case 3:
                code = c.getTimestamp();
                break;
            case 4:
                // Feeds the active flag into column 4, whose reported class is Boolean.
                code = c.isActive();
                break;
            default:
                code = null;
        }
        return code;
    }
    
}
