/*
 * Read-only five-column table of SorTexxDevCompartment child rows: box, rack and compartment
 * numbers, the name of the system user who last changed the row, and its timestamp. Values come
 * from getValueAtColumn, which works on the child object itself rather than a row index. The
 * column classes give the three numbers Integer, so a JTable renders them as numbers.
 * getColumnProperty returns null for every column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SorTexxDevCompartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SorTexxDevCompartmentTableModel extends ABSPOChildTableModel
{
    // Resources
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortexxDeviceConfiguration_Res"); // NOI18N

    @Override
    protected Object getValueAtColumn( IPOChild poChild, int col )
    {
        // The cast requires every child passed in to be a SorTexxDevCompartment.
        SorTexxDevCompartment sorTexxDevCompartment = (SorTexxDevCompartment) poChild;
        Object value;
        switch ( col )
        {
            case 0: value = sorTexxDevCompartment.getBoxNumber(); break;
            case 1: value = sorTexxDevCompartment.getRackNumber(); break;
            case 2: value = sorTexxDevCompartment.getCompartmentNumber(); break;
            // The stored user id is resolved to a name through the application server proxy on
            // every read of this cell.
            case 3: value = ProxyAppServer.getInstance().getSysUserName( sorTexxDevCompartment.getSystemUserID() ); break;
            case 4: value = sorTexxDevCompartment.getTimestamp(); break;
            
            default: value = null;
        }

        return value;
    }

    @Override
    public boolean isCellEditable( int row, int col )
    {
        // Every cell is read-only whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount()
    {
        return 5;
    }

    @Override
    public String getColumnName( int col )
    {
        String columnName;
        switch ( col )
        {
            case 0: columnName = res.getString("colBoxNumber"); break;// NOI18N
            case 1: columnName = res.getString("colRackNumber"); break;// NOI18N
            case 2: columnName = res.getString("colCompartmentNumber"); break;// NOI18N
            case 3: columnName = res.getString("colSystemUser"); break;// NOI18N
            case 4: columnName = res.getString("colTimestamp"); break;// NOI18N
                
            // Any index outside 0 to 4 gets an empty header.
            default: columnName = "";// NOI18N
        }
        
        return columnName;
    }

    @Override
    public Class getColumnClass( int col )
    {
        Class columnClass;
        switch ( col )
        {
            // Columns 0 to 2 hold numbers, and Integer lets the table sort and render them as
            // numbers rather than text.
            case 0: columnClass = Integer.class; break;
            case 1: columnClass = Integer.class; break;
            case 2: columnClass = Integer.class; break;
            case 3: columnClass = String.class; break;
            case 4: columnClass = Timestamp.class; break;
            
            default: columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty( int col )
    {
        // No column has a property name, unlike models such as StatisticsAbsLogTableModel that
        // return one per column.
        return null;
    }

}
