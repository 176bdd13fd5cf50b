/*
 * Shows the items of a replacement in a seven-column Swing table, using IUniqueItem rows and the
 * WorkOrder_Res bundle loaded in the constructor. The columns are ID code, free-of-charge flag,
 * last scan date, product code, product description, size code, and item type. Only
 * UniqueItemNonPool items can be marked free of charge or get the UI type label. Column 6 is
 * always given a value and a header, but isColumnSuposeToShow keeps it hidden.
 */
package obvatia.models.scan;

import obvatia.bl.scan.IUniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ReplacedItemsTableModel extends ABSPOTableModel  {
    /* RESOURCES */
    ABSResourceBundle res;
    /**
     * Creates a new instance of ReplacedItemsTableModel
     */
    public ReplacedItemsTableModel() {
        res = ABSResourceBundle.getBundle("WorkOrder_Res");
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row may be any IUniqueItem implementation; the code below treats UniqueItemNonPool
        // differently from all others.
        IUniqueItem ui = (IUniqueItem) getObjectAt(rowIndex);

        Object value;
        switch (columnIndex) {
            case 0:
                value = ui.getPrimaryID();
                break;
            case 1:
                // Items that are not UniqueItemNonPool show false; the && short-circuits before
                // the cast, so the cast runs only for that type.
                value = (ui instanceof UniqueItemNonPool) && ((UniqueItemNonPool) ui).isFreeExtraGarment();
                break;
            case 2:
                value = ui.getLastScanDate();
                break;
            case 3:
                value = ui.getProduct().getCode();
                break;
            case 4:
                // The product description is read in the language current at the time of the call.
                value = ui.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 5:
                value = ui.getSizeDefinition().getCode();
                break;
            case 6:
                // UniqueItemNonPool items get the "lblTypeUI" text and every other implementation
                // gets "lblTypeRI".
                value = ui instanceof UniqueItemNonPool ? res.getString("lblTypeUI") : res.getString("lblTypeRI");
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int column) {
        String name;
        switch (column) {
            case 0:
                name = res.getString("lblIDCode");
                break;
            case 1:
                name = res.getString("colFreeOfCharge");
                break;
            case 2:
                name = res.getString("lblLastScanDate");
                break;
            case 3:
                name = res.getString("colProduct");
                break;
            case 4:
                name = res.getString("colProductDescription");
                break;
            case 5:
                name = res.getString("lblSize");
                break;
            case 6:
                name = res.getString("lblType_Text");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = Boolean.class;
                break;
            case 2:
                // Uses java.sql.Date, so getLastScanDate must return that type for the date
                // renderer to apply.
                columnClass = Date.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = String.class;
                break;

            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)    {
        // Only column 6, the type column, is hidden; columns 0 to 5 are always shown.
        return columnIndex != 6;
    }
}
