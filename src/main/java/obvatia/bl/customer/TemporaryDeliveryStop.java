/*
 * Holds the bounds of one temporary stop as read-only values that StandardDeliveryLine checks:
 * dates for hasDateStop, plain weeks for the yearly rule in getWeekStop, and year-week numbers for
 * getYearWeekStop. Those checks treat zero in a week or year-week bound, and null in a date bound,
 * as unset or open.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/**
 * A temporary stop of a standard delivery line: between two dates, between two weeks of every year
 * or between two year weeks.
 */
public class TemporaryDeliveryStop extends PersistentObject {

    private Date endDate;
    private Date startDate;
    private int temporaryStopEndWeek;
    private int temporaryStopStartWeek;
    private boolean tempRentStopWeek;
    private boolean tempRentStopYearWeek;
    private int temporaryStopEndYear;
    /**
     * The checks compare these against year * 100 + week built from a date, so a bound for week 5
     * of year Y must hold Y*100+5.
     */
    private int temporaryStopEndYearWeek;
    private int temporaryStopStartYear;
    private int temporaryStopStartYearWeek;
    private boolean tempStopRentForDate;
    private int yearlyStopReturnWeek;

    public TemporaryDeliveryStop() {
        this(-1);
    }

    public TemporaryDeliveryStop(long id) {
        super(id);
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getTemporaryStopEndWeek() {
        return temporaryStopEndWeek;
    }

    public int getTemporaryStopStartWeek() {
        return temporaryStopStartWeek;
    }

    public boolean isTempRentStopWeek() {
        return tempRentStopWeek;
    }

    public boolean isTempRentStopYearWeek() {
        return tempRentStopYearWeek;
    }

    public int getTemporaryStopEndYear() {
        return temporaryStopEndYear;
    }

    public int getTemporaryStopEndYearWeek() {
        return temporaryStopEndYearWeek;
    }

    public int getTemporaryStopStartYear() {
        return temporaryStopStartYear;
    }

    public int getTemporaryStopStartYearWeek() {
        return temporaryStopStartYearWeek;
    }

    public boolean isTempStopRentForDate() {
        return tempStopRentForDate;
    }

    public int getYearlyStopReturnWeek() {
        return yearlyStopReturnWeek;
    }
}
