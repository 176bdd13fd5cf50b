/*
 * Supplies a read-only five-column table view of DTOCancelPacks rows, with headers taken from the
 * TSAppAssembleORPacks_Res bundle. Each cell is read directly from the row object on demand, so
 * the table holds no state beyond the row list passed to the superclass. The fifth column carries
 * a timestamp that isColumnSuposeToShow reports as hidden.
 */
package obvatia.ts.ors;

import obvatia.dto.ors.DTOCancelPacks;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class CancelPacksTableModel extends ABSPOTableModel
{
    /**
     * Loaded once per model instance; transient, so it is excluded from the model's serialized
     * state.
     */
    private transient ABSResourceBundle res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
    public CancelPacksTableModel()
    {
        this(null);
    }

    public CancelPacksTableModel(ArrayList modelList)
    {
        super(modelList);
    }
    @Override
    public int getColumnCount()
    {
        return 5;
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row object must be a DTOCancelPacks, or this cast throws ClassCastException.
        DTOCancelPacks record=(DTOCancelPacks)getObjectAt(rowIndex);
        switch(columnIndex)
        {
            case 0:return record.getPrimaryID();
            case 1:return record.getProduct().getCode();
            // Size code and finishing description are joined with " | ", and a null description
            // becomes empty; size "M" with no description gives "M | ".
            case 2:return record.getSizeDefinition().getCode()+" | "+(record.getFinishingMethod().getDescription()!=null?record.getFinishingMethod().getDescription():"");
            case 3:return record.getAssemblyDate();
            case 4:return record.getTimestamp();
        }
        return null;
    }
    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0:return res.getString("colPackID");
            case 1:return res.getString("colProductCodeDesc");
            case 2:return res.getString("colSizeFMDesc");
            case 3:return res.getString("colAssemblyDate");
            // The hidden timestamp column gets a plain dash instead of a bundle string.
            case 4:return "-";
        }
        return "";
    }
    @Override
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0:return String.class;
            case 1:return String.class;
            case 2:return String.class;
            case 3:return Date.class;
            case 4:return Timestamp.class;
        }
        return String.class;
    }
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Only column 4 is hidden, so four of the five columns are shown.
        return columnIndex!=4;
    }
}
