/*
 * Holds one customer's stock count schedule: a code and description, the days on which counting
 * takes place, the distribution points it covers and the mobile devices tied to it, plus two int
 * settings for replenishment and delivery day. The constructor creates empty lists, but
 * fillDefaultValues sets the day and distribution lists back to null. For that reason the day
 * queries and makeCopy test for null before iterating. isScheduledOn and isCompulsoryOn scan the
 * day entries by day number, and makeCopy shares the day entries but gives the copy fresh
 * distribution entries flagged 'I'.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stock count schedule for a customer.
 */
public class StockCountSchedule extends PersistentObject {

    /**
     * The replenishment and delivery day constants share the values 0 and 1, and neither setter
     * checks its argument, so any int is stored. PACK_ON_COUNT_DAY is not tied to the
     * packOnCountDay boolean; setting one leaves the other unchanged.
     */
    public static final int REPLENISHMENT_STOCK_COUNT = 0;// based on stock count
    public static final int REPLENISHMENT_REALLOCATION = 1;// based on reallocation
    public static final int DELIVERY_DAY_OF_THE_WEEK = 0;// Delivery day determined on stock count day
    public static final int PACK_ON_COUNT_DAY = 1; // Deliver on stock count day

    private String code;
    private String description;
    private boolean packOnCountDay;
    private Customer customer;
    private List stockCountScheduleDist;
    /**
     * Becomes null after fillDefaultValues or a null setter call. In that case
     * addStockCountScheduleDay creates a new list, and the two day queries return false.
     */
    private ArrayList days = null; //link with all stock count schedule days
    private List stockCountScheduleDevices;

    private int replenishmentType;
    private int deliveryDayDetermination;

    /**
     * Creates a new stock count schedule.<br>
     *
     */
    public StockCountSchedule() {
        // An ID of 0 is what StockCountScheduleDist treats as not yet saved in its equals and
        // hashCode.
        this(0);
    }

    public StockCountSchedule(long id) {
        super(id);
        days = new ArrayList();
        stockCountScheduleDist = new ArrayList();
        stockCountScheduleDevices = new ArrayList();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ArrayList getAllStockCountScheduleDays()   {
        return days;
    }

    public void setAllStockCountScheduleDays(ArrayList days) {
        // The list passed in is kept as is, so later changes the caller makes to it show up in
        // this schedule.
        this.days = days;
    }

    public List getAllStockCountScheduleDist() {
        return stockCountScheduleDist;
    }

    public void setAllStockCountScheduleDist(List stockCountScheduleDist) {
        this.stockCountScheduleDist = stockCountScheduleDist;
    }

    public List getAllStockCountScheduleDevices()   {
        return stockCountScheduleDevices;
    }

    public void setAllStockCountScheduleDevices(List newstockCountScheduleDevices) {
        this.stockCountScheduleDevices = newstockCountScheduleDevices;
    }

    public void addStockCountScheduleDevice(StockCountScheduleMobileDevice s) {
        stockCountScheduleDevices.add(s);
    }

    public void removeStockCountScheduleDevice(StockCountScheduleMobileDevice s) {
        stockCountScheduleDevices.remove(s);
    }

    public void addStockCountScheduleDay(StockCountScheduleDay scsd) {
        if (days == null) {

            days = new ArrayList();
        }
        days.add(scsd);
    }

    public void setPackOnCountDay(boolean b) {
        this.packOnCountDay = b;
    }

    public boolean isPackOnCountDay() {
        return packOnCountDay;
    }

    public boolean isScheduledOn(int dayNo) {
        if (days == null) return false;
        // Returns true on the first entry whose day number equals dayNo. With entries for days 1
        // and 3, dayNo 3 gives true and dayNo 2 gives false.
        for (Iterator it = days.iterator(); it.hasNext();) {
            StockCountScheduleDay scsd = (StockCountScheduleDay)it.next();
            if (scsd.getDay().getDayNumber() == dayNo) return true;
        }
        return false;
    }

    /**
     * Copies this StockCountSchedule into new day and distribution lists;
     * the distribution entries are flagged for insertion.
     *
     * @return a copy of this object
     */
    public PersistentObject makeCopy() {
        StockCountSchedule scs = (StockCountSchedule)super.makeCopy();
        // The copy's day list is new but holds the same StockCountScheduleDay objects, so changing
        // a day through the copy also changes it for this schedule.
        scs.days = new ArrayList();
        if (days != null) {
            for (Iterator it = days.iterator(); it.hasNext();) {
                scs.days.add(it.next());
            }
        }
        scs.stockCountScheduleDist = new ArrayList();
        if (stockCountScheduleDist != null) {
            for (Iterator it = stockCountScheduleDist.iterator(); it.hasNext();) {
                // Each distribution entry must be a PersistentObject whose copy implements
                // IPOChild, as StockCountScheduleDist does; any other element makes the cast fail.
                IPOChild dept = (IPOChild)((PersistentObject)it.next()).makeCopy();
                // Each child object is copied, so the insert flag is set only on the copy's
                // entries and this schedule keeps its own.
                dept.setDbFlag('I');
                scs.stockCountScheduleDist.add(dept);
            }
        }

        return scs;
    }

    /**
     * Initialises the stock count schedule.
     */
    public void fillDefaultValues() {
        // Unlike the constructor, this leaves the day and distribution lists null rather than
        // empty, so getAllStockCountScheduleDist then returns null. The device list,
        // replenishmentType and deliveryDayDetermination are not touched.
        code = "";
        description = "";
        packOnCountDay = false;
        customer = null;
        stockCountScheduleDist = null;
        days = null;

    }

    public void setReplenishmentType(int replenishmentType) {
        this.replenishmentType = replenishmentType;
    }

    public int getReplenishmentType() {
        return replenishmentType;
    }

    public void setDeliveryDayDetermination(int deliveryDayDetermination) {
        this.deliveryDayDetermination = deliveryDayDetermination;
    }

    public int getDeliveryDayDetermination() {
        return deliveryDayDetermination;
    }

    public boolean isCompulsoryOn(int dayNo) {
        if (days == null) return false;
        for (Iterator it = days.iterator(); it.hasNext();) {
            StockCountScheduleDay scsd = (StockCountScheduleDay)it.next();
            // A day counts only when its day number matches and getCompulsoryorderday() returns
            // exactly 1. A matching day with 0 gives false here, even though isScheduledOn gives
            // true for it.
            if ((scsd.getDay().getDayNumber() == dayNo) && (scsd.getCompulsoryorderday()==1)) return true;
        }
        return false;
    }
}
