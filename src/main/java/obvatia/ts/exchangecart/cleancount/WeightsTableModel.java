/*
 * Table model for weight rows, each a WeightInfo, that shows department, weighing category
 * description and soil weight. The header bundle is loaded on the first getColumnName call and
 * reused after that.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.delivery.WeightInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WeightsTableModel extends ABSPOTableModel
{
    /**
     * getValueAt, getColumnName and getColumnClass cover columns 0 to 2; any other index gives
     * null, an empty name and String.
     */
    private static final int NUMBER_OF_COLUMNS = 3;
    /**
     * Null until the first header lookup, which then loads the bundle once.
     */
    private ABSResourceBundle res;

    @Override
    public int getColumnCount()
    {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Each row must be a WeightInfo, or the cast throws ClassCastException.
        WeightInfo weightInfo = (WeightInfo) getObjectAt(rowIndex);
        Object value;
        switch (columnIndex)
        {
            case 0:
                value = weightInfo.getDepartmentDescription();
                break;
            case 1:
                value = weightInfo.getWeighingCategoryDescription();
                break;
            case 2:
                value = weightInfo.getSoilWeight();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int col)
    {
        if(res == null)
        {
            res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
        }
        String name;
        switch(col)
        {
            case 0:
                name = res.getString("colDepartment");
                break;
            case 1:
                name = res.getString("colWeighingCategory");
                break;
            case 2:
                name = res.getString("colWeight");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        Class aClass;
        switch(col)
        {
            case 0:
                aClass = String.class;
                break;
            case 1:
                aClass = String.class;
                break;
            case 2:
                // Declaring the weight column as Double lets a JTable use its number renderer for
                // the soil weight.
                aClass = Double.class;
                break;
            default:
                aClass = String.class;
        }
        return aClass;
    }
}
