/*
 * Shows PackingFamily records as a seven-column table: code, localized description, active flag,
 * creating user and time, and last-changing user and time. getValueAt reads each record through
 * getObjectAt. getColumnName, getColumnClass and getColumnProperty map the same indices to a
 * header, a type and a property name, and only the first three columns get a property name.
 */
package obvatia.models.product;

import obvatia.bl.product.PackingFamily;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PackingFamilyTableModel extends ABSPOTableModel {
    /**
     * Marked transient, so the bundle is left out of Java serialization of the model.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("PackingFamily_Res");
    public int getColumnCount() {
        return 7;
    }
    
    public Object getValueAt(int row, int col) {
        // Unchecked cast: any row object that is not a PackingFamily throws ClassCastException.
        PackingFamily packingFamily = (PackingFamily)getObjectAt(row);
        Object returnValue = null;
        switch(col)
        {
            case 0: returnValue = packingFamily.getCode(); break;
            case 1: returnValue = packingFamily.getDescription(ABSSettings.getCurrentLanguage()); break;
            case 2: returnValue = packingFamily.isActive(); break;
            // Column 3 resolves the creating user's ID and column 5 the last-changing user's ID,
            // each through the application server on every read.
            case 3: returnValue = ProxyAppServer.getInstance().getSysUserName(packingFamily.getCreationSystemUserID()); break;
            case 4: returnValue = packingFamily.getCreationTimestamp(); break;
            case 5: returnValue = ProxyAppServer.getInstance().getSysUserName(packingFamily.getSystemUserID()); break;
            case 6: returnValue = packingFamily.getTimestamp(); break;
        }
        return returnValue;
    }
    
    public String getColumnName(int col) {
        // Starts as an empty string, so an unknown index gets an empty header instead of null.
        String returnValue = "";
        switch(col)
        {
            case 0: returnValue = res.getString("lblCode"); break;
            case 1: returnValue = res.getString("lblDescription"); break;
            case 2: returnValue = res.getString("lblActive"); break;
            case 3: returnValue = res.getString("lblCreationSystemUser"); break;
            case 4: returnValue = res.getString("lblCreationTimestamp"); break;
            case 5: returnValue = res.getString("lblSystemUser"); break;
            case 6: returnValue = res.getString("lblTimestamp"); break;
        }
        return returnValue;
    }
    
    public Class<?> getColumnClass(int col) {
        // Starts as String.class, so an unknown index still gets a type.
        Class<?> returnValue = String.class;
        switch(col)
        {
            case 0: returnValue = String.class; break;
            case 1: returnValue = String.class; break;
            case 2: returnValue = Boolean.class; break;
            case 3: returnValue = String.class; break;
            case 4: returnValue = Timestamp.class; break;
            case 5: returnValue = String.class; break;
            case 6: returnValue = Timestamp.class; break;
        }
        return returnValue;
    }
    
    /**
     * Only code, description and active map to property names; the user and timestamp columns
     * return null.
     */
    public String getColumnProperty(int col) {
        String returnValue = null;
        switch(col)
        {
            case 0: returnValue = "code"; break;
            case 1: returnValue = "description"; break;
            case 2: returnValue = "active"; break;
        }
        return returnValue;
    }
}
