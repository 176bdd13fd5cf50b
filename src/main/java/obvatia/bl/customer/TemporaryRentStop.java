/*
 * Holds a temporary rent stop as a start and an end. Each end is kept both as a date and as
 * separate week, year and year-week numbers. The class has getters only and no setters, so these
 * values are filled by code outside it. The no-argument constructor passes -1 to the ID
 * constructor, which hands it to PersistentObject.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/**
 * A temporary rent stop between two weeks or year weeks.
 */
public class TemporaryRentStop extends PersistentObject {

    private Date endDate;
    private Date startDate;
    /**
     * The week, year and year-week numbers are separate ints, and nothing here keeps them
     * consistent with each other or with the two dates.
     */
    private int temporaryStopEndWeek;
    private int temporaryStopEndYear;
    private int temporaryStopEndYearWeek;
    private int temporaryStopStartWeek;
    private int temporaryStopStartYear;
    private int temporaryStopStartYearWeek;

    public TemporaryRentStop() {
        this(-1);
    }

    public TemporaryRentStop(long id) {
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

    public int getTemporaryStopEndYear() {
        return temporaryStopEndYear;
    }

    public int getTemporaryStopEndYearWeek() {
        return temporaryStopEndYearWeek;
    }

    public int getTemporaryStopStartWeek() {
        return temporaryStopStartWeek;
    }

    public int getTemporaryStopStartYear() {
        return temporaryStopStartYear;
    }

    public int getTemporaryStopStartYearWeek() {
        return temporaryStopStartYearWeek;
    }
}
