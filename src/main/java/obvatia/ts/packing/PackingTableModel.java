/*
 * Read-only table model for packing note lines with six columns: product code, product
 * description, size code, finishing-method code and two quantity columns. Each row is a
 * PackingNoteLine, and its delivered amount goes to one of the two quantity columns depending on
 * the line's origin, while the other column shows 0. Headers come from the TSPacking_Res bundle.
 */
package obvatia.ts.packing;

import obvatia.bl.delivery.PackingNoteLine;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class PackingTableModel extends ABSPOTableModel
{
    /**
     * Loaded once per model instance; transient keeps it out of serialized state.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPacking_Res");

    public PackingTableModel(ArrayList list)
    {
        super(list);
    }

    public PackingTableModel()
    {
        this(null);
    }

    @Override
    public int getColumnCount()
    {
        return 6;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        PackingNoteLine pnl = (PackingNoteLine) getObjectAt(row);

        Object code;

        switch (col)
        {
            case 0 :
                code = pnl.getProduct().getCode();
                break;
            case 1 :
                // When the plain description is null, the description for the current language
                // setting is used instead.
                code = pnl.getProduct().getDescription() == null ? pnl.getProduct().getDescription(ABSSettings.getCurrentLanguage()) : pnl.getProduct().getDescription();
                break;
            case 2 :
                code = pnl.getSizeDefinition().getCode();
                break;
            case 3 :
                code = pnl.getFinishingMethod().getCode();
                break;
            case 4 :
                // Columns 4 and 5 split one amount by origin: a line with origin 1 and delivered
                // amount 5 shows 5 under the to-pack column and 0 under the colPNLQuantity column,
                // while the same line with origin 2 shows 0 and 5.
                code = pnl.getOrigin() != 2 ? pnl.getDeliveredAmount() : 0;
                break;
            case 5 :
                code = pnl.getOrigin() == 2 ? pnl.getDeliveredAmount() : 0;
                break;
            default :
                code = null;
                break;
        }

        return code;
    }

    @Override
    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0 :
                name = res.getString("colProductCode");
                break;
            case 1 :
                name = res.getString("colDescription");
                break;
            case 2 :
                name = res.getString("colSizeCode");
                break;
            case 3 :
                name = res.getString("colFinishingMethodCode");
                break;
            case 4 :
                name = res.getString("colToPack");
                break;
            case 5 :
                name = res.getString("colPNLQuantity");
                break;
            default :
                name = "";
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;

        switch (col)
        {
            case 0 :
                columnClass = String.class;
                break;
            case 1 :
                columnClass = String.class;
                break;
            case 2 :
                columnClass = String.class;
                break;
            case 3 :
                columnClass = String.class;
                break;
            case 4 :
                // Quantity columns are declared Integer so the table treats them as numbers; every
                // other column is text.
                columnClass = Integer.class;
                break;
            case 5 :
                columnClass = Integer.class;
                break;
            default :
                columnClass = String.class;
        }

        return columnClass;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
}
