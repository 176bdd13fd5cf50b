/*
 * A read-only table of the components of a signal lights set in six columns: sequence number,
 * component type, description, event, user and timestamp. Columns 1 and 3 are declared with nested
 * classes of JSignalLightsSetComponent. Since a JTable picks default renderers and editors by
 * column class, those columns use whatever is registered for those classes.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.SignalLightsSetComponent;
import obvatia.forms.scan.JSignalLightsSetComponent;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

public class SignalLightsSetComponentTableModel extends POSequenceTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SignalLightsSet_Res");

    /**
     * All cells are non-editable, so the radio-button group classes only affect how values are
     * shown.
     */
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 6;
    }

    public String getColumnName(int col)
    {
        String name;
        switch(col)
        {
            case 0 : name = res.getString("SequenceNumber");break;
            case 1 : name = res.getString("ComponentType");break;
            case 2 : name = res.getString("lblDescription");break;
            case 3 : name = res.getString("Event");break;
            case 4 : name = res.getString("SystemUserID");break;
            case 5 : name = res.getString("Timestamp");break;
            default : name = "";
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
            case 0 : columnClass = Short.class; break;
            // getValueAtColumn returns the raw component type here, so the renderer registered for
            // SignalTypeRBBtnGroup must accept that value, and likewise the event value for
            // EventRBBtnGroup.
            case 1 : columnClass = JSignalLightsSetComponent.SignalTypeRBBtnGroup.class; break;
            case 2 : columnClass = String.class; break;
            case 3 : columnClass = JSignalLightsSetComponent.EventRBBtnGroup.class; break;
            case 4 : columnClass = String.class; break;
            case 5 : columnClass = java.sql.Timestamp.class; break;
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

    /**
     * Every row must be a SignalLightsSetComponent, and an unknown column yields null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        SignalLightsSetComponent component = (SignalLightsSetComponent)poChild;
        Object value;
        switch (col)
        {
            case 0 : value = component.getSequenceNumber(); break;
            case 1 : value = component.getComponentType(); break;
            case 2 : value = component.getDescription(); break;
            case 3 : value = component.getEvent(); break;
            // The user ID is turned into a name through the application server proxy on each read.
            case 4 : value = ProxyAppServer.getInstance().getSysUserName(component.getSystemUserID()); break;
            case 5 : value = component.getTimestamp(); break;
            default : value = null;
        }
        return value;
    }
}
