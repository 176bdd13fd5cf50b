/*
 * Supplies subcontractor number and name as two columns for a combo-style list, reading each row
 * from the inherited row list. A row equal to the inherited nullValue object yields null in every
 * column, so that entry shows as blank.
 */
package obvatia.models.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Subcontractor;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SubcontractorComboModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("Subcontractor_Res");

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblNumber");
                break;
            case 1:
                string = res.getString("lblName");
                break;
            default:
                string = null;    
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        Class c;
        switch (col)
        {
            case 0:
                c = Integer.class;
                break;
            case 1:
                c = String.class;
                break;
            default:
                // An unknown column has no class and returns null.
                c = null;    
        }
        return c;
    }
    
    @Override
    public Object getValueAt(int row, int col)
    {
        PersistentObject objectAt = (PersistentObject)getObjectAt(row);
        // This check runs before the Subcontractor casts below, so the nullValue row never reaches
        // them even if it is not a Subcontractor.
        if(objectAt.equals(nullValue))
            return null;            
        Object o;
        switch (col)
        {
            case 0:
            o = ((Subcontractor)getObjectAt(row)).getNumber();
            break;
            case 1:
            o = ((Subcontractor)getObjectAt(row)).getName();
            break;
            default:
            o = null;
        };
        return o;
    }
}
