/*
 * Shows weight discounts as a read-only 12-column table in which each row is an IWeightDiscount
 * whose weighing category, soil or clean flag, discount, start date and audit fields fill the
 * columns. Edits are ignored and no cell is editable. updateVisibleRows decides which entries of
 * objectList appear: it drops deleted ones and, when only active ones are requested, every
 * discount superseded by a newer started one with the same category and soil flag. The soil and
 * clean labels come from the bundle that getColumnName loads lazily, so a column name must be read
 * before that column's values.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.IWeightDiscount;
import obvatia.bl.product.WeighingCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;



public class GeneralWeightDiscountTableModel extends ABSPOActiveChildTableModel {

    ABSResourceBundle res;
    /**
     * Read once at construction; with the module off, the three ratification columns are hidden.
     */
    protected boolean hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);

    public Object getValueAtColumn(IPOChild poChild, int col) {
        IWeightDiscount weightDiscount = (IWeightDiscount) poChild;

        WeighingCategory wec = weightDiscount.getWeighingCategory();

        Object o;
        switch (col) {
            case 0:
                o = (wec == null) ? null : wec.getCode();
                break;
            case 1:
                // Empty when there is no weighing category or no description in the current
                // language.
                o = (wec != null) ? (wec.getDescription(ABSSettings.getCurrentLanguage())!=null ? wec.getDescription(ABSSettings.getCurrentLanguage()).getDescription() :null): null;
                break;
            case 2:
                 o = weightDiscount.isSoil() ? res.getString("Soil") : res.getString("Clean");
                 break;
            case 3:
                 o = weightDiscount.getDiscount();
                 break;
            case 4:
                o = weightDiscount.getStartDate();
                break;
            case 5:
                // User columns resolve IDs to names through the server proxy.
                o = ProxyAppServer.getInstance().getSysUserName(weightDiscount.getSystemUserID());
                break;
            case 6:
                o = weightDiscount.getTimestamp();
                break;
            case 7:
                o = ProxyAppServer.getInstance().getSysUserName(weightDiscount.getCreationUserID());
                break;
            case 8:
                o = weightDiscount.getCreationTimestamp();
                break;
            case 9:
                o = weightDiscount.getRatificationStartDate();
                break;
            case 10:
                o = ProxyAppServer.getInstance().getSysUserName(weightDiscount.getRatificationUserID());
                break;
            case 11:
                o = weightDiscount.getRatificationTimestamp();
                break;
            default:
                o = null;
                break;

        }
        return o;
    }

    /**
     * Ignores every write, so a discount is never changed through a cell edit.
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
        return 12;
    }

    public boolean isColumnSuposeToShow(int columnIndex) {
        if (columnIndex == 9 || columnIndex == 10 || columnIndex == 11) {
            return hasPriceRatification;
        } else {
            return true;
        }
    }

    public String getColumnName(int col) {
        // The bundle is loaded on the first call and kept for later calls and for
        // getValueAtColumn.
        if (res == null) {
            res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        }
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Soil_Clean");
            case 3:
                return res.getString("Discount");
            case 4:
                return res.getString("Start_Date");
            case 5:
                return res.getString("System_User");
            case 6:
                return res.getString("Timestamp");
            case 7:
                return res.getString("colCreationUser");
            case 8:
                return res.getString("colCreationTimestamp");
            case 9:
                return res.getString("colRatificationDate");
            case 10:
                return res.getString("colRatificationUser");
            case 11:
                return res.getString("colRatificationTimestamp");                

            default:
                // Out-of-range indexes get an empty header here and String as their class below,
                // not null as in the price models.
                return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
            case 7:
                return String.class;
            case 8:
                return Timestamp.class;
            case 9:
                return Date.class;
            case 10:
                return String.class;
            case 11:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    /**
     * No column has a property name.
     */
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Replaces visibleIndexes with positions in objectList and then notifies the table listeners.
     */
    public void updateVisibleRows() {
        Calendar calendar = ABSCalendar.getInstance();
        Date today = new Date(calendar.getTime().getTime());

        visibleIndexes = new ArrayList<Integer>();
        // Collect the indexes of the visible discounts
        Iterator it = objectList.iterator();
        int index = 0;
        while (it.hasNext()) {
            IWeightDiscount gd = (IWeightDiscount) it.next();
            // Entries flagged 'D' are never shown in either mode.
            if (gd.getDbFlag() != 'D') {
                if (!showOnlyActive) {
                    visibleIndexes.add(index);
                } else {
                    // Discount has already started
                    if (gd.getStartDate().before(today)) {
                        // Search all discounts for one that meets:
                        // - Same weighing category
                        // - Same soil/clean flag
                        // - Is more up-to-date than this one
                        boolean foundOneDiscountMoreUpToDate = false;
                        // The search stops at the first newer discount. It scans every entry in
                        // objectList, including ones flagged 'D', and a discount never beats
                        // itself because its start is not before its own. For example, if two soil
                        // discounts of one category started ten and three days ago, the older
                        // finds the newer and is hidden, while the newer finds nothing and is
                        // shown.
                        for (
                                Iterator itBetter = objectList.iterator();
                                itBetter.hasNext() && !foundOneDiscountMoreUpToDate;) {
                            IWeightDiscount gdBetter = (IWeightDiscount) itBetter.next();

                            // Same weighing category
                            if (gdBetter.getWeighingCategory().equals(gd.getWeighingCategory())  &&
                                    gdBetter.isSoil() == gd.isSoil() &&
                                    // The better discount is effective today
                                    gdBetter.getStartDate().before(today) &&
                                    // If we find a better discount, this one is no longer valid
                                    gd.getStartDate().before(gdBetter.getStartDate())) {
                                foundOneDiscountMoreUpToDate = true;
                            }
                        }

                        // If we did not find a better discount, we show this one
                        if (!foundOneDiscountMoreUpToDate) {
                            visibleIndexes.add(index);
                        }
                    }
                }
            }
            // index advances for every entry, shown or not, so it always matches the position in
            // objectList.
            index++;
        }
        fireTableDataChanged();
    }
}
