/*
 * Supplies a read-only four-column table of DTOAssemblePacks rows showing department, distribution
 * point, packing note number and to-do quantity. Department and distribution point cells are built
 * by joining each one's number and name. Headers come from the TSAppAssembleORPacks_Res bundle,
 * and the numeric column classes let the table treat the last two columns as numbers.
 */
package obvatia.ts.ors;

import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class DistributionPointsTableModel extends ABSPOTableModel
{
    /**
     * Loaded once per model instance; transient, so it is excluded from the model's serialized
     * state.
     */
    private transient ABSResourceBundle res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
    public DistributionPointsTableModel()
    {
        this(null);
    }

    public DistributionPointsTableModel(ArrayList modelList)
    {
        super(modelList);
    }
    @Override
    public int getColumnCount()
    {
        return 4;
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Every row object must be a DTOAssemblePacks, or this cast throws ClassCastException.
        DTOAssemblePacks record=(DTOAssemblePacks)getObjectAt(rowIndex);
        switch(columnIndex)
        {
            // Number and name are joined with a space; department 12 named "Sales" gives "12
            // Sales".
            case 0:return record.getDepartment().getNumber()+" "+record.getDepartment().getName();
            case 1:return record.getDistributionPoint().getNumber()+" "+record.getDistributionPoint().getName();
            case 2:return record.getPackingNote().getNumber();
            case 3:return record.getToDoQuantity();
        }
        return null;
    }
    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0:return res.getString("colDepartment");
            case 1:return res.getString("colDistributionPoint");
            case 2:return res.getString("colNoteNumber");
            case 3:return res.getString("colToDo");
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
            // Declared Long and Integer so the note number and to-do quantity are handled as
            // numbers rather than text.
            case 2:return Long.class;
            case 3:return Integer.class;
        }
        return String.class;
    }
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
}
