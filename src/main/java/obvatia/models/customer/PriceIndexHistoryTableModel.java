/*
 * Presents the history rows of a price index as a read-only sixteen-column table. getValueAtColumn
 * casts each child row to PriceIndexHistory and reads one percentage, date, user or timestamp per
 * column. getColumnName, getColumnClass and getColumnProperty describe the same column indexes and
 * must stay aligned with it. Three module flags are read from the app server when the model is
 * built, and they only change the insurance header and whether the special size charge column is
 * shown.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.price.PriceIndexHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class PriceIndexHistoryTableModel extends ABSPOChildTableModel {

    /**
     * Labels come from the PriceIndex_Res bundle, and the field is transient, so it is left out
     * when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceIndex_Res");
    /**
     * Field initializers run once per instance, so a module enabled or disabled later is not seen
     * until a new model is created.
     */
    private boolean hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
    private boolean hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
    private boolean hasOneOffSpecialSizeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast assumes every child handed in is a PriceIndexHistory; any other type throws
        // ClassCastException.
        PriceIndexHistory priceindexhistory = (PriceIndexHistory)poChild;
        switch (col) {
	    case 0:  return priceindexhistory.getDate();
            case 1:  return priceindexhistory.getPercWashCog();
	    case 2:  return priceindexhistory.getPercWashLog();
            case 3:  return priceindexhistory.getPercRent();
            case 4:  return priceindexhistory.getPercSales();
            case 5:  return priceindexhistory.getPercReplace();
            case 6:  return priceindexhistory.getPercWeight();
	    case 7:  return priceindexhistory.getPercEmblem();
	    case 8:  return priceindexhistory.getPercRepair();
            case 9:  return priceindexhistory.getPercInsurance();
            case 10: return priceindexhistory.getPercSpecialCharge();
	    // Only the user ID is stored on the row; the name is looked up on the app server each time
	    // this cell is read.
	    case 11: return ProxyAppServer.getInstance().getSysUserName(priceindexhistory.getSystemUserID()); //System user
	    case 12: return priceindexhistory.getTimestamp();
            case 13: return priceindexhistory.getPercWearer();
            case 14: return priceindexhistory.getPercWearerInv();
            case 15: return priceindexhistory.getPercSpecialSizeCharge();
	}
	// Any index outside 0 to 15 yields an empty cell rather than an error.
	return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 16;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:  return res.getString("colDate");
            case 1:  return res.getString("colPercWashCog");
            case 2:  return res.getString("colPercWashLog");
            case 3:  return res.getString("colPercRent");
            case 4:  return res.getString("colPercSales");
            case 5:  return res.getString("colPercReplace");
            case 6:  return res.getString("colPercWeight");
            case 7:  return res.getString("colPercEmblem");
            case 8:  return res.getString("colPercRepair");
            // Image care takes precedence over budget protection: with both modules the header is
            // colPercImageCare, with neither it is colPercInsurance, while the value and property
            // stay the insurance percentage.
            case 9:  return hasImageCare ? res.getString("colPercImageCare") : hasBudgetProtection ? res.getString("colPercBudgetProtection") : res.getString("colPercInsurance");
            case 10: return res.getString("colPercSpecialCharge");
            case 11: return res.getString("colSystemUser");
            case 12: return res.getString("colTimestamp");
            case 13: return res.getString("colPerWearer");
            case 14: return res.getString("colPerWearerInv");
            case 15: return res.getString("colPerSpecialSizeCharge");
        }
        return "";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:  return java.sql.Date.class;
            case 11: return String.class;
            case 12: return java.sql.Timestamp.class;
            // Every column other than date, user and timestamp, including 13 to 15, holds a Double
            // percentage.
            default: return Double.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:  return "startdate";
            case 1:  return "percWashCog";
            case 2:  return "percWashLog";
            case 3:  return "percRent";
            case 4:  return "percSales";
            case 5:  return "percReplace";
            case 6:  return "percWeight";
            case 7:  return "percEmblem";
            case 8:  return "percRepair";
            case 9:  return "percInsurance";
            case 10: return "percSpecialCharge";
            // The looked-up user name and the timestamp get no property name, and null is also the
            // result for any index outside 0 to 15.
            case 11: return null;
            case 12: return null;
            case 13: return "percWearer";
            case 14: return "percWearerInv";
            case 15: return "percSpecialSizeCharge";
        }
        return null;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 15) { //percSpecialSizeCharge
            // Column 15 still counts in getColumnCount, which stays 16; without the one-off
            // special size charge module this returns false for it.
            return hasOneOffSpecialSizeCharge;
        }
        return true;
    }

}
