/*
 * Table model that turns each DTOAssemblePacks row into six read-only columns: note number,
 * product, size with finishing method, and the ordered, assembled and to-do quantities. Column
 * headers come from the TSAppAssembleORPacks_Res bundle, and the declared column classes tell the
 * table how to treat each column's values.
 */
package obvatia.ts.ors;

import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class PackingNoteLinesTableModel extends ABSPOTableModel
{
    /**
     * Loaded once per model instance; transient keeps it out of serialized state.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");

    public PackingNoteLinesTableModel()
    {
        this(null);
    }

    public PackingNoteLinesTableModel(ArrayList list)
    {
        super(list);
    }

    @Override
    public int getColumnCount()
    {
        return 6;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        DTOAssemblePacks dto = (DTOAssemblePacks) getObjectAt(row);
        Object value;

        switch (col)
        {
            case 0:
                value = dto.getPackingNote().getNumber();
                break;
            case 1:
                // Code and description are joined by a space, or the code stands alone when the
                // description is null: code P1 with description Shirt gives "P1 Shirt", and with
                // no description just "P1".
                value = dto.getProduct().getCode() + (dto.getProduct().getDescription() == null ? "" : " " + dto.getProduct().getDescription());
                break;
            case 2:
                // Size and finishing method are each formatted like the product and then joined
                // with " | ", for example "M Medium | EMB Embroidery".
                value = dto.getSizeDefinition().getCode() + (dto.getSizeDefinition().getDescription() == null ? "" : " " + dto.getSizeDefinition().getDescription())
                        + " | "
                        + dto.getFinishingMethod().getCode() + (dto.getFinishingMethod().getDescription() == null ? "" : " " + dto.getFinishingMethod().getDescription());
                break;
            case 3:
                value = dto.getToBeDeliveredQuantity();
                break;
            case 4:
                value = dto.getAssembledQuantity();
                break;
            case 5:
                value = dto.getToDoQuantity();
                break;
            default: value = null;
        }

        return value;
    }

    @Override
    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0: name = res.getString("colNoteNumber"); break;
            case 1: name = res.getString("colProduct"); break;
            case 2: name = res.getString("colSizeFinMeth"); break;
            case 3: name = res.getString("colOrdered"); break;
            case 4: name = res.getString("colDone"); break;
            case 5: name = res.getString("colToDo"); break;

            default: name = ""; break;
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;

        switch (col)
        {
            // These classes must agree with what getValueAt returns for each column: column 0 is
            // declared Long for the note number and the three quantity columns Integer.
            case 0: columnClass = Long.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = String.class; break;
            case 3: columnClass = Integer.class; break;
            case 4: columnClass = Integer.class; break;
            case 5: columnClass = Integer.class; break;

            default: columnClass = String.class;
        }

        return columnClass;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
}
