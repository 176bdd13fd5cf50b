/*
 * Carries the options of the scanning reconciliation report as one serializable bean: date, route
 * and customer-number ranges, a day count and a day number, a BU code, a language code and four
 * switches. Every field has a plain getter and setter with no checks. A caller fills the object
 * field by field and then passes the whole object on, so anything it leaves unset keeps the Java
 * default.
 */
package obvatia.bl.scan;

import java.io.Serializable;
import java.sql.Date;

/** The parameters of the scanning reconciliation report. */
public class ReportScanningReconParamDTO implements Serializable {

    /**
     * The min and max fields form three ranges: dates, routes and customer numbers. The setters
     * accept any order, so keeping each min at or below its max is the caller's job. Both dates
     * are java.sql.Date and read null until set.
     */
    private Date maxDate;
    /**
     * Route and customer-number bounds are longs defaulting to 0, so an unset bound reads the same
     * as a bound of 0.
     */
    private long maxRoute;
    private Date minDate;
    private long minRoute;
    private long maxCustomerNo;
    private long minCustomerNo;
    /**
     * nrOfDays and dayNr are independent ints with no range check; nothing here ties one to the
     * other, and both read 0 until set.
     */
    private int nrOfDays;
    private int dayNr;
    private String minBUCode;
    /**
     * All four booleans (includeRepairs, discrepancy, preview, selections) read false on a fresh
     * object until their setters are called.
     */
    private boolean includeRepairs;
    private String languageCode;
    private boolean discrepancy;
    private boolean preview;
    private boolean selections;

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public long getMaxRoute() {
        return maxRoute;
    }

    public void setMaxRoute(long maxRoute) {
        this.maxRoute = maxRoute;
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public long getMinRoute() {
        return minRoute;
    }

    public void setMinRoute(long minRoute) {
        this.minRoute = minRoute;
    }

    public long getMaxCustomerNo() {
        return maxCustomerNo;
    }

    public void setMaxCustomerNo(long maxCustomerNo) {
        this.maxCustomerNo = maxCustomerNo;
    }

    public long getMinCustomerNo() {
        return minCustomerNo;
    }

    public void setMinCustomerNo(long minCustomerNo) {
        this.minCustomerNo = minCustomerNo;
    }

    public int getNrOfDays() {
        return nrOfDays;
    }

    public void setNrOfDays(int nrOfDays) {
        this.nrOfDays = nrOfDays;
    }

    public int getDayNr() {
        return dayNr;
    }

    public void setDayNr(int dayNr) {
        this.dayNr = dayNr;
    }

    public String getMinBUCode() {
        return minBUCode;
    }

    public void setMinBUCode(String minBUCode) {
        this.minBUCode = minBUCode;
    }

    public boolean isIncludeRepairs() {
        return includeRepairs;
    }

    public void setIncludeRepairs(boolean includeRepairs) {
        this.includeRepairs = includeRepairs;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isDiscrepancy() {
        return discrepancy;
    }

    public void setDiscrepancy(boolean discrepancy) {
        this.discrepancy = discrepancy;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isSelections() {
        return selections;
    }

    public void setSelections(boolean selections) {
        this.selections = selections;
    }
}
