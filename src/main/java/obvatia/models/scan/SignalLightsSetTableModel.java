/*
 * A read-only table of SignalLightsSet objects in four columns: code, description, the name of the
 * user who last changed the set, and timestamp. Headers come from the signal lights set bundle.
 */
package obvatia.models.scan;

import obvatia.bl.scan.SignalLightsSet;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SignalLightsSetTableModel extends ABSPOTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SignalLightsSet_Res");

    /**
     * Every row must be a SignalLightsSet, and an unknown column yields null.
     */
    public Object getValueAt(int row, int col)
    {
        SignalLightsSet signalLightsSet = (SignalLightsSet)getObjectAt(row);
        Object value;
        switch (col)
        {
            case 0 : value = signalLightsSet.getCode(); break;
            case 1 : value = signalLightsSet.getDescription(); break;
            // The user ID is turned into a name through the application server proxy each time
            // this cell is read.
            case 2 : value = ProxyAppServer.getInstance().getSysUserName(signalLightsSet.getSystemUserID()); break;
            case 3 : value = signalLightsSet.getTimestamp(); break;
            default : value = null;
        }
        return value;

    }

    public void setValueAt(Object value, int row, int col)
    {
        SignalLightsSet signalLightsSet = (SignalLightsSet)getObjectAt(row);
    }

    /**
     * No cell is editable for any row or column.
     */
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
	
    public int getColumnCount()
    {
        return 4;
    }

    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0 : name = res.getString("lblCode"); break;
            case 1 : name = res.getString("lblDescription");  break;
            case 2 : name = res.getString("SystemUserID"); break;
            case 3 : name = res.getString("Timestamp"); break;
            default : name = "";
        }
        return name;
    }

    /**
     * Only the timestamp column is not a String, and unknown indexes also default to String.
     */
    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
            case 0 : columnClass = String.class; break;
            case 1 : columnClass = String.class;  break;
            case 2 : columnClass = String.class; break;
            case 3 : columnClass = java.sql.Timestamp.class; break;
            default : columnClass = String.class;
        }
        return columnClass;
    }

    /**
     * No column has a property name; null comes back for every index.
     */
    public String getColumnProperty(int col)
    {
        return null;
    }
}
