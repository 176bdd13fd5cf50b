/*
 * Two-column combo model showing each SerialDevice's brand type and name, with headers read from
 * the Workstation_Res bundle, which is loaded on the first header request.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class SerialDeviceComboModel extends ABSCodeDescriptionTableModel
{
    /**
     * Package-private and not transient; null until getColumnName first loads it.
     */
    ABSResourceBundle res;

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public String getColumnName( int col )
    {
        if (res == null)
            res = ABSResourceBundle.getBundle("Workstation_Res");// NOI18N

        String columnName;

        switch (col)
        {
            case 0: columnName = res.getString("lblDevicetype"); break;// NOI18N
            case 1: columnName = res.getString("lblName"); break;// NOI18N
            default: columnName = null;
        }

        return columnName;
    }

    @Override
    public Object getValueAt( int row, int col )
    {
        // There is no null check, so every row must hold a SerialDevice.
        SerialDevice sd = (SerialDevice) getObjectAt( row );
        String value;
        
        switch ( col )
        {
            case 0: value = sd.getBrandtype(); break;
            case 1: value = sd.getName(); break;
            default: value = null;
        }
        
        return value;
    }
}
