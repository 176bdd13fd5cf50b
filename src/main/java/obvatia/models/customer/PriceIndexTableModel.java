/*
 * Lists price indexes as a read-only fifteen-column table: code and description come from each
 * PriceIndex row, and the percentage columns come from its active history entry, which are shown
 * empty when there is none. The column order differs from the history table, starting with rent,
 * then wash, wash COG and the rest. Header text, column class, property name and visibility are
 * answered per column index by separate switch methods that have to agree with getValueAt. The
 * module flags are read once at construction and affect only the insurance header and the special
 * size charge column.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.price.PriceIndex;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PriceIndexTableModel extends ABSPOTableModel {


    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceIndex_Res");
    private boolean hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
    private boolean hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
    private boolean hasOneOffSpecialSizeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);

    @Override
    public Object getValueAt(int row, int col) {
        // getObjectAt comes from the base model; the cast assumes each row object is a PriceIndex.
        PriceIndex priceindex = (PriceIndex) getObjectAt(row);
        switch (col) {
            case 0:  return priceindex.getCode();
            case 1:  return priceindex.getDescription();
            // Each percentage case checks for an active history first, so an index with no active
            // entry shows null cells instead of throwing NullPointerException.
            case 2:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercRent() : null;
            case 3:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercWashLog() : null;
            case 4:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercWashCog() : null;
            case 5:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercSales() : null;
            case 6:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercReplace() : null;
            case 7:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercWeight() : null;
            case 8:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercEmblem() : null;
            case 9:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercRepair() : null;
            case 10:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercInsurance() : null;
            case 11:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercSpecialCharge() : null;
            case 12:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercWearer() : null;
            case 13:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercWearerInv() : null;
            case 14:  return priceindex.getActivePriceIndexHistory() != null ? priceindex.getActivePriceIndexHistory().getPercSpecialSizeCharge() : null;
        }
        // Reached for any column index above 14 or below 0.
        return null;
    }

    /**
     * Empty body: cells are never editable, so values passed in are ignored.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("lblCode_txt");
            case 1:  return res.getString("lblDescription_txt");
            case 2:  return res.getString("Rent");
            case 3:  return res.getString("Wash");
            case 4:  return res.getString("WashCOG");
            case 5:  return res.getString("Sales");
            case 6:  return res.getString("Replace");
            case 7:  return res.getString("Weight");
            case 8:  return res.getString("Emblem");
            case 9:  return res.getString("Repair");
            // Same precedence as the history table: image care first, then budget protection,
            // otherwise insurance, while the value in this column is always getPercInsurance.
            case 10: return hasImageCare ? res.getString("colImageCarePerc") : hasBudgetProtection ? res.getString("colBudgetProtectionPerc") : res.getString("colInsurancePerc");
            case 11: return res.getString("SpecialCharge");
            case 12: return res.getString("colWearer");
            case 13: return res.getString("colWearerInv");
            case 14: return res.getString("colPercSpecialSizeCharge");
        }
        return "";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            default: return Double.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0: return "code";
            case 1: return "description";
            // Only code and description map to a property; every percentage column returns null,
            // since it is read through the active history rather than from PriceIndex itself.
            default: return null;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 14) { //percSpecialSizeCharge
            // Hides the special size charge column unless the one-off special size charge module
            // is present, while getColumnCount still reports 15.
            return hasOneOffSpecialSizeCharge;
        }
        return true;
    }


}
