/*
 * One-column combo model listing AbsLogProcessJobPart entries by process name, with the header
 * taken from the "lblDescription" key of the PlantProcess_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SubProcessLogComboModel extends ABSPOTableModel
{
    /**
     * Package-private and loaded when the model is built.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");// NOI18N

    @Override
    public int getColumnCount()
    {
        return 1;
    }

    @Override
    public String getColumnName( int col )
    {
        String columnName;
            
        switch ( col )
        {
            case 0 : columnName = res.getString("lblDescription"); break;// NOI18N
            default : columnName = null;
        }
        
        return columnName;
    }

    @Override
    public Object getValueAt( int row, int col )
    {
        AbsLogProcessJobPart absLogProcessJobPart = (AbsLogProcessJobPart) getObjectAt( row );
        // A null row yields null for every column instead of throwing on the getter call.
        if ( absLogProcessJobPart == null )
        {
            return null;
        }
        String value;
        switch ( col )
        {
            case 0 : value = absLogProcessJobPart.getProcessName(); break;
            default : value = null;
        }
        
        return value;
    }

}
