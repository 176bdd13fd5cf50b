/*
 * Shows scanned unique items as a read-only nine-column table: each row object is cast to
 * UniqueItem and getValueAt picks the ID, product and size codes, grade, stock date, weeks on
 * stock, descriptions in the current language and the batch number by column index. Headers come
 * from the MoveStockWithinStockroomForm_Res bundle, and no column has a property name.
 */
package obvatia.models.garment;

import obvatia.bl.scan.UniqueItem;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class MoveStockWithinStockroomScannedItemsTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("MoveStockWithinStockroomForm_Res");

    @Override
    public Object getValueAt(int r, int c) {
        // Product and size definition are read without null checks, so every item is expected to
        // carry both; only the fixed info is treated as optional.
        UniqueItem ui = (UniqueItem) getObjectAt(r);
        switch (c) {
            case 0:
                return ui.getPrimaryID();
            case 1:
                return ui.getProduct().getCode();
            case 2:
                return ui.getSizeDefinition().getCode();
            case 3:
                // Missing fixed info or quality grade yields null instead of throwing.
                return (ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getQualityGrade() != null ? ui.getUniqueItemFixedInfo().getQualityGrade().getCode() : null);
            case 4:
                return ui.getUniqueItemFixedInfo() != null ? ui.getUniqueItemFixedInfo().getLastOnStockDate() : null;
            case 5:
                // Weeks on stock: the days between today and the last on-stock date are divided by
                // 7.0 and passed to ABSNumberUtils.roundUp; for example 10 days gives 1.43 before
                // that call. Null when there is no fixed info or no date.
                return (ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getLastOnStockDate() != null ? ABSNumberUtils.roundUp(ABSDateUtils.getDaysBetween(new java.sql.Date(System.currentTimeMillis()), ui.getUniqueItemFixedInfo().getLastOnStockDate()) / 7.0) : null);
            case 6:
                return ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            case 7:
                return ui.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? ui.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            case 8:
                // The batch number fills the column whose header key is colDefaultLocation.
                return ui.getBatchNumber();
            default:
                return null;
        }
    }

    /**
     * Empty because isCellEditable returns false for every cell.
     */
    @Override
    public void setValueAt(Object o, int r, int c) {
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int c) {
        switch (c) {
            case 0:
                return res.getString("colIDCode");
            case 1:
                return res.getString("colProdCode");
            case 2:
                return res.getString("colSizeCode");
            case 3:
                return res.getString("colGrade");
            case 4:
                return res.getString("colDateInStock");
            case 5:
                return res.getString("colWeeksOnStock");
            case 6:
                return res.getString("colProductDesc");
            case 7:
                return res.getString("colSizeDesc");
            case 8:
                return res.getString("colDefaultLocation");
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int c) {
        switch (c) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            default:
                return String.class;
        }
    }

   @Override
    public String getColumnProperty(int c) {
       // Null for every column, including those in range.
       return null;
    }
}
