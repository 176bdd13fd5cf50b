/*
 * Read-only table model that lists weighing categories as rows, with the code in column 0 and the
 * description in column 1, both as strings. Column headers come from the TSAppExchangeCart_Res
 * bundle, loaded once for each instance.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.product.WeighingCategory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Table model for the TS exchange cart process
 *
 */
public class SelectWeighingCategoryTableModel extends ABSPOTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");

    public SelectWeighingCategoryTableModel(ArrayList arrayList)
    {
        super(arrayList);
    }

    public SelectWeighingCategoryTableModel()
    {
        // Passes a null list on to the parent model.
        this(null);
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // Each row must be a WeighingCategory, or the cast throws ClassCastException. Columns
        // other than 0 and 1 give null.
        WeighingCategory weighingCategory = (WeighingCategory) getObjectAt(row);
        String value;
        switch (col)
        {
            case 0:
                value = weighingCategory.getCode();
                break;

            case 1:
                value = weighingCategory.getDescription();
                break;

            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int col)
    {
        String columnName;
        switch (col)
        {
            case 0:
                columnName = res.getString("colWeighingCategoryCode");
                break;
            case 1:
                columnName = res.getString("colWeighingCategoryDesc");
                break;
            // Unknown columns get an empty header.
            default:
                columnName = "";
                break;
        }
        return columnName;
    }
    @Override
    public Class getColumnClass(int col)
    {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // No cell can be edited, whatever the row or column.
        return false;
    }
}
