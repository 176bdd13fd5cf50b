/*
 * Two-column table model showing the code and description of CostPriceList rows; its selected-item
 * accessors only delegate to the superclass.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.CostPriceList;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CostPriceListComboModel extends ABSPOTableModel
{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("CostPriceList_Res");

    public CostPriceListComboModel()
    {
        super();
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;
            // An unknown column index gives a null header, unlike the empty string used by the
            // other models here.
            default:
                name = null;
        }
        return name;
    }

    public Object getValueAt(int row, int col)
    {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // The row equal to the inherited nullValue shows null in both columns, so only other rows
        // reach the cast to CostPriceList.
        if (objectAt.equals(nullValue))
            return null;
        String value;
        switch (col)
        {
            case 0:
                value = ((CostPriceList) getObjectAt(row)).getCode();
                break;
            case 1:
                value = ((CostPriceList) getObjectAt(row)).getDescription();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Neither selection method adds behaviour; both pass straight through to the superclass.
     */
    public void setSelectedItem(Object anObject)
    {
        super.setSelectedItem(anObject);
    }

    public Object getSelectedItem()
    {
        return super.getSelectedItem();
    }
}
