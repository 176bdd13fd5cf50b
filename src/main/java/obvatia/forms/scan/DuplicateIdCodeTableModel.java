/*
 * Table model for a list of UniqueItem rows that shows the owning customer, the wearer, the
 * product and the size in eight columns. Headers come from the DuplicateIDCode_Res bundle. The
 * customer and wearer columns fall back to empty strings. Wearer data is read only for items whose
 * pool item type is 2, which are cast to UniqueItemNonPool. Product and size descriptions use the
 * current language from ABSSettings.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DuplicateIdCodeTableModel extends ABSPOTableModel {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("DuplicateIDCode_Res");


    @Override
    public int getColumnCount () {
        return 8;
    }


    @Override
    public Object getValueAt (int row, int col) {
        UniqueItem ui = (UniqueItem)getObjectAt(row);
        switch (col) {
            // Without a customer, both customer columns show an empty string rather than null.
            case 0: return (ui.getCustomer() != null) ? ui.getCustomer().getNumber() : "";
            case 1: return (ui.getCustomer() != null) ? ui.getCustomer().getName() : "";
            case 2: return getWearerNumber(ui);
            case 3: return getWearerName(ui);
            case 4: return ui.getProduct().getCode();
            case 5: return ui.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 6: return ui.getSizeDefinition().getCode();
            case 7: return ui.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
            default: return null;
        }
    }


    // pool item type 2 is a non-pool (wearer-bound) unique item
    private static String getWearerName(UniqueItem ui) {
        // Any other pool type, for example 1, returns an empty string without touching wearer
        // data.
        if (ui.getPoolItem() == 2) {
            UniqueItemNonPool uinp = (UniqueItemNonPool)ui;
            return uinp.getWearerEmployment().getWearer().getFullName();
        }
        return "";
    }


    /**
     * Declared as Object because the wearer number keeps whatever type getWearerNumber returns,
     * while the fallback is a String.
     */
    private static Object getWearerNumber(UniqueItem ui) {
        if (ui.getPoolItem() == 2) {
            UniqueItemNonPool uinp = (UniqueItemNonPool)ui;
            return uinp.getWearerEmployment().getWearer().getWearerNumber();
        }
        return "";
    }


    @Override
    public String getColumnName (int col) {
        // A column outside 0 to 7 gets an empty header, whereas getValueAt returns null for it.
        String colName = "";
        switch (col) {
            case 0: colName = res.getString("CustomerNumber"); break;
            case 1: colName = res.getString("CustomerName"); break;
            case 2: colName = res.getString("WearerNumberCol"); break;
            case 3: colName = res.getString("WearerNameCol"); break;
            case 4: colName = res.getString("ProductCode"); break;
            case 5: colName = res.getString("ProductDesc"); break;
            case 6: colName = res.getString("SizeCode"); break;
            case 7: colName = res.getString("SizeDesc"); break;
        }
        return colName;
    }


}
