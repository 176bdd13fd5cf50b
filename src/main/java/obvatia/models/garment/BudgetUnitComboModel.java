/*
 * Presents BudgetUnit objects as a two-column model of code and localized description, built on
 * the shared PO table model, either empty or from an existing list.
 */
package obvatia.models.garment;

import obvatia.bl.garment.BudgetUnit;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class BudgetUnitComboModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetUnit_Res");
    public BudgetUnitComboModel()
    {
        super();
    }

    public BudgetUnitComboModel(ArrayList objectList)
    {
        super(objectList);
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0: return res.getString("lblCode");
            case 1: return res.getString("lblDescription");
        }
        // Indexes other than 0 and 1 get a null header, and getColumnClass likewise returns a null
        // class for them.
        return null;
    }
    
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0: return String.class;
            case 1: return String.class;
        }
        return null;
    }

    public Object getValueAt(int row, int col)
    {
        BudgetUnit budgetUnit = (BudgetUnit)getObjectAt(row);
        // A missing row object yields null for every column.
        if( budgetUnit == null) return null;
        switch(col)
        {
            case 0 : return budgetUnit.getCode();
        }
        // Any column other than 0 falls through to the description in the current language, so
        // column 1 and any higher index return the same text.
        return budgetUnit.getDescription(ABSSettings.getCurrentLanguage());
    }

    /**
     * @param col the column of the table whose property is to be returned
     * @return the property of the column which is to be 'displayed'
     */
    public String getColumnProperty(int col)
    {
        return null;
    }
}
