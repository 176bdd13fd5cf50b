/*
 * Holds one standard delivery line: references to the product lists, delivery scheme, season and
 * owning standard delivery, per-day amounts with optional per-day details, active and inactive
 * dates, and many renewal and rent settings, mostly read-only. Editing code records pending
 * changes in changeFlags through updateChangeFlags, which only ever raises the level. Related
 * lines are collected lazily through addRelatedLine. Temporary stops are checked three ways: by
 * date range, by a week range that repeats each year, and by a range of year-week numbers; the has
 * methods just test the matching lookup for null.
 */
package obvatia.bl.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A line of the standard delivery of a distribution point: the product, the delivery scheme and
 * amounts per day, its period, season and temporary stops.
 */
public class StandardDeliveryLine extends PersistentObject implements IPOChild {

    private ProductListPerDistributionPoint productListPerDistrPoint;
    private ProductListPerCustomer productListPerCustomer;
    private CustomerDeliverySchemePerWeek deliveryScheme;
    private Season season;
    private Date dateInactive;
    private Date dateActive;
    private List<AmountPerDay> allAmounts;
    /**
     * Every new line starts with 'X', the same default used by SeasonWeek and SupplierDelDays.
     */
    private char dbFlag = 'X';
    private Date nextDeliveryDate;
    private List<TemporaryDeliveryStop> temporaryDeliveryStops;
    private int fixedRentQuantity;
    private StandardDelivery standardDelivery;
    private List<StandardDeliveryLine> allRelatedLines;
    /**
     * This is the change level kept by updateChangeFlags; setChangeFlags writes it directly and
     * can lower it, for example back to 0.
     */
    private int changeFlags;
    private int noShifts;
    private long productListPerCustomerID;
    /**
     * The details for all days sit in one list, and each detail carries its own day number, which
     * getAllAmountsDetails(int) filters on.
     */
    private List<StandardDeliveryAmntDetails> allAmountsDetails;
    private int maximum;
    private int total;
    private WEBUser webUser;
    private boolean averageBasedStandard;
    private int totalNoShifts;
    private int currentSelectedQuantity;
    private int freeQtyFrequency;
    private int invFreqNo;
    private String location;
    private String phaseInProductCode;
    private String phaseOutProductCode;
    private Date prodConversionStartDate;
    private int qtyFirstDelivery;
    private int qtyFreeOfCharge;
    private Date renewalEndDate;
    private long renewalStandardDeliveryLineID;
    private Date renewalStartDate;
    private boolean renewal;
    private boolean renewalDone;
    private boolean showRent;

    public StandardDeliveryLine() {
        this(-1);
    }

    public StandardDeliveryLine(long id) {
        super(id);
    }

    public ProductListPerDistributionPoint getProductListPerDistrPoint() {
        return productListPerDistrPoint;
    }

    public ProductListPerCustomer getProductListPerCustomer() {
        return productListPerCustomer;
    }

    public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
        this.productListPerCustomer = productListPerCustomer;
    }

    public CustomerDeliverySchemePerWeek getDeliveryScheme() {
        return deliveryScheme;
    }

    public void setDeliveryScheme(CustomerDeliverySchemePerWeek deliveryScheme) {
        this.deliveryScheme = deliveryScheme;
    }

    public Season getSeason() {
        return season;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public List<AmountPerDay> getAllAmounts() {
        return allAmounts;
    }

    public void setAllAmounts(List<AmountPerDay> allAmounts) {
        this.allAmounts = allAmounts;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Date getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public List<TemporaryDeliveryStop> getTemporaryDeliveryStops() {
        return temporaryDeliveryStops;
    }

    public int getFixedRentQuantity() {
        return fixedRentQuantity;
    }

    public void setFixedRentQuantity(int fixedRentQuantity) {
        this.fixedRentQuantity = fixedRentQuantity;
    }

    public StandardDelivery getStandardDelivery() {
        return standardDelivery;
    }

    public void setStandardDelivery(StandardDelivery standardDelivery) {
        this.standardDelivery = standardDelivery;
    }

    public List<StandardDeliveryLine> getAllRelatedLines() {
        return allRelatedLines;
    }

    public void setAllRelatedLines(List<StandardDeliveryLine> allRelatedLines) {
        this.allRelatedLines = allRelatedLines;
    }

    public int getChangeFlags() {
        return changeFlags;
    }

    public int getNoShifts() {
        return noShifts;
    }

    public long getProductListPerCustomerID() {
        return productListPerCustomerID;
    }

    public List<StandardDeliveryAmntDetails> getAllAmountsDetails() {
        return allAmountsDetails;
    }

    /** The amount details of the day of the week (1 Monday .. 7 Sunday), as a new list; null without details. */
    public List<StandardDeliveryAmntDetails> getAllAmountsDetails(int dayNumber) {
        // Null is passed through only when no details list exists; an existing list always yields
        // a new list, which may be empty.
        if (allAmountsDetails == null) {
            return null;
        }
        List<StandardDeliveryAmntDetails> details = new ArrayList<>();
        // The result keeps list order and holds the same detail objects, not copies. Example:
        // details for days 1, 3 and 3 with dayNumber 3 give a list of the two day-3 details, while
        // dayNumber 8 gives an empty list.
        for (StandardDeliveryAmntDetails detail : allAmountsDetails) {
            if (detail.getDayNumber() == dayNumber) {
                details.add(detail);
            }
        }
        return details;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getTotal() {
        return total;
    }

    public WEBUser getWebUser() {
        return webUser;
    }

    public boolean isAverageBasedStandard() {
        return averageBasedStandard;
    }

    public void setAverageBasedStandard(boolean averageBasedStandard) {
        this.averageBasedStandard = averageBasedStandard;
    }

    public int getTotalNoShifts() {
        return totalNoShifts;
    }

    public void setTotalNoShifts(int totalNoShifts) {
        this.totalNoShifts = totalNoShifts;
    }

    public int getCurrentSelectedQuantity() {
        return currentSelectedQuantity;
    }

    public int getFreeQtyFrequency() {
        return freeQtyFrequency;
    }

    public int getInvFreqNo() {
        return invFreqNo;
    }

    public String getLocation() {
        return location;
    }

    public String getPhaseInProductCode() {
        return phaseInProductCode;
    }

    public String getPhaseOutProductCode() {
        return phaseOutProductCode;
    }

    public Date getProdConversionStartDate() {
        return prodConversionStartDate;
    }

    public int getQtyFirstDelivery() {
        return qtyFirstDelivery;
    }

    public int getQtyFreeOfCharge() {
        return qtyFreeOfCharge;
    }

    public Date getRenewalEndDate() {
        return renewalEndDate;
    }

    public long getRenewalStandardDeliveryLineID() {
        return renewalStandardDeliveryLineID;
    }

    public Date getRenewalStartDate() {
        return renewalStartDate;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public boolean isRenewalDone() {
        return renewalDone;
    }

    public void setRenewalDone(boolean renewalDone) {
        this.renewalDone = renewalDone;
    }

    public boolean isShowRent() {
        return showRent;
    }

    public void setChangeFlags(int changeFlags) {
        this.changeFlags = changeFlags;
    }

    public void setProductListPerDistrPoint(ProductListPerDistributionPoint productListPerDistrPoint) {
        this.productListPerDistrPoint = productListPerDistrPoint;
    }

    /**
     * Records an unsaved change: 1 for the amounts of the distribution point list, 2 for the
     * line's own dates, scheme and amounts. A change of the line itself outranks one of the list.
     */
    public void updateChangeFlags(int flag) {
        // Example: starting from 0, updateChangeFlags(1) gives 1, then updateChangeFlags(2) gives
        // 2, and a later updateChangeFlags(1) leaves 2 in place.
        changeFlags = Math.max(changeFlags, flag);
    }

    public void addRelatedLine(StandardDeliveryLine line) {
        // The list is created on first use, so getAllRelatedLines returns null until a line is
        // added or a list is set. There is no duplicate check, so adding the same line twice
        // stores it twice.
        if (allRelatedLines == null) {
            allRelatedLines = new ArrayList<StandardDeliveryLine>();
        }
        allRelatedLines.add(line);
    }

    /** A temporary stop with a start date covers the date; an open end date means no end. */
    public boolean hasDateStop(java.util.Date date) {
        // A null stop list means no stop. Stops are tried in list order and the first match wins.
        if (temporaryDeliveryStops != null) {
            for (TemporaryDeliveryStop stop : temporaryDeliveryStops) {
                // A stop without a start date is skipped even if it has an end date. Both bound
                // checks accept a comparison result of 0, so a date equal to the start or end date
                // counts as stopped.
                if (stop.getStartDate() != null && ABSDateUtils.compareSQLDates(stop.getStartDate(), date) <= 0
                        && (stop.getEndDate() == null || ABSDateUtils.compareSQLDates(date, stop.getEndDate()) <= 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stop whose yearly recurring week range (it may wrap past the year end) holds the date's week. */
    public TemporaryDeliveryStop getWeekStop(java.util.Date date) {
        // The week number is taken once from the date and the stop's year is not considered, so
        // the range repeats every year.
        int week = ABSDateUtils.getWeekNumber(date);
        if (temporaryDeliveryStops != null) {
            for (TemporaryDeliveryStop stop : temporaryDeliveryStops) {
                int start = stop.getTemporaryStopStartWeek();
                int end = stop.getTemporaryStopEndWeek();
                // A zero start or end week turns the weekly rule off for that stop. Example: start
                // 10 and end 20 match weeks 10 to 20. Start 50 and end 3 wrap around: week 52
                // matches by week >= 50, week 2 matches by week <= 3, and week 10 matches neither.
                if (start != 0 && end != 0 && (start <= end ? week >= start && week <= end : week >= start || week <= end)) {
                    return stop;
                }
            }
        }
        return null;
    }

    /** The stop whose range of year weeks (year * 100 + week) holds the date's year week. */
    public TemporaryDeliveryStop getYearWeekStop(java.util.Date date) {
        // Combining year and week this way keeps year weeks in order across the year end. Week 52
        // of year Y gives Y*100+52, which is below week 1 of the next year, (Y+1)*100+1, so a
        // plain range test works without wrapping.
        int yearWeek = ABSDateUtils.getYearNumberOfWeek(date) * 100 + ABSDateUtils.getWeekNumber(date);
        if (temporaryDeliveryStops != null) {
            for (TemporaryDeliveryStop stop : temporaryDeliveryStops) {
                // A zero start year week disables this rule for the stop, while a zero end year
                // week leaves the range open towards the future. The first matching stop in list
                // order is returned.
                if (stop.getTemporaryStopStartYearWeek() != 0 && stop.getTemporaryStopStartYearWeek() <= yearWeek
                        && (stop.getTemporaryStopEndYearWeek() == 0 || yearWeek <= stop.getTemporaryStopEndYearWeek())) {
                    return stop;
                }
            }
        }
        return null;
    }

    /**
     * Each of these convenience tests runs the full lookup again, so a caller that also needs the
     * stop itself can call the get method once instead.
     */
    public boolean hasWeekStop(java.util.Date date) {
        return getWeekStop(date) != null;
    }

    public boolean hasYearWeekStop(java.util.Date date) {
        return getYearWeekStop(date) != null;
    }
}
