/*
 * Shows EmblemFont objects as a read-only four-column table: description, active flag, system user
 * name and timestamp. Headers come from the Product_Res bundle, and every column method switches
 * on the same index from 0 to 3.
 */
package obvatia.models.product;

import obvatia.bl.product.EmblemFont;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmblemFontTableModel extends ABSPOTableModel {
    
    /**
     * Package-private and set once in the constructor; getColumnName reads every header from it.
     */
    ABSResourceBundle res;
    public EmblemFontTableModel() {
        res = ABSResourceBundle.getBundle("Product_Res");
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        EmblemFont emblemfont = (EmblemFont)getObjectAt(row);
        Object     value;
        
        switch(col) {
            // The description is read directly from the font, with no language argument.
            case 0     : value = emblemfont.getDescription();
                        break;
            case 1     : value = emblemfont.isActive();
                        break;
            // Maps the stored user ID to a display name through the application server.
            case 2     : value = ProxyAppServer.getInstance().getSysUserName(emblemfont.getSystemUserID());
                break;
            case 3     : value = emblemfont.getTimestamp();
                    break;
            default     : value = null;
        }
        return value;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }
    
    @Override
    public String getColumnName(int col) {
        String name;
        
        switch(col) {
            case 0     : name = res.getString("lblDescription_Text");
                        break;
            case 1     : name = res.getString("cbActive");
                        break;
            case 2 : name = res.getString("System_User_ID");
                        break;
            case 3     : name = res.getString("Timestamp");
                        break;
            default     : name = "";
        }
        return name;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        Class columnClass;
        
        switch(col) {
            case 0     : columnClass = String.class;
                        break;
            case 1     : columnClass = Boolean.class;
                        break;
            case 2     : columnClass = String.class;
                        break;
            case 3: columnClass = Timestamp.class;
                        break;
            default     : columnClass = String.class;
        }
        return columnClass;
    }
    
    @Override
    public String getColumnProperty(int col) {
        String property;
        
        switch(col) {
            case 0     : property = "description";
                        break;
            case 1     : property = "active";
                        break;
            // Only the description and active columns carry a property key. The user and timestamp
            // columns give null, the same as an out-of-range index.
            case 2      : property = null;
                        break;
            case 3      : property = null;
                        break;
            default     : property = null;
        }
        return property;
    }
}
