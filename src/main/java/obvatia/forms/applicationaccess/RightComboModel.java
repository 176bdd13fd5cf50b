/*
 * Table model for a combo box of rights, with one localized column showing each right's code.
 */
package obvatia.forms.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Combo box Model for Right field
 * 
 */
public class RightComboModel extends ABSPOTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");
    
    public Object getValueAt(int row, int col)
    {
        switch (col)
        {
            case 0:
                // Every row must hold a Right object, or the cast throws.
                return ((Right) getObjectAt(row)).getCode();
        }
        return null;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("AccessRights");
        }
        return null;
    }

    public int getColumnCount()
    {
        return 1;
    }
}
