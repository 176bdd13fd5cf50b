/*
 * Records a stretch of ISO weeks, from a start year and week to an end year and week, with its own
 * dbFlag as an IPOChild. calculateNoOfWeeks derives the length from the four week fields on
 * demand. The separate numberWeeks field is set and read only through its own accessors.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;

/** A period (year and week) in which no rent is charged for garments. */
public class TemporaryGarmentRentStop extends PersistentObject implements IPOChild {

    private char dbFlag;
    private int endWeek;
    private int endYear;
    /**
     * calculateNoOfWeeks neither reads nor writes this field, so it can differ from the computed
     * length.
     */
    private int numberWeeks;
    private int startWeek;
    private int startYear;

    /** Number of ISO weeks from the start week up to and including the end week; 0 while incomplete. */
    public int calculateNoOfWeeks() {
        // Any unset field still holds the int default 0, so the stretch counts as incomplete and
        // no dates are built.
        if (startYear == 0 || startWeek == 0 || endYear == 0 || endWeek == 0) {
            return 0;
        }
        // Counts whole weeks between the two Mondays and adds 1 so both ends are included. For
        // example, 2024 week 1 (Monday 1 January) to 2024 week 3 (Monday 15 January) is 2 + 1 = 3.
        // Across a year, 2020 week 53 (28 December) to 2021 week 1 (4 January) is 1 + 1 = 2.
        long weeks = ChronoUnit.WEEKS.between(mondayOf(startYear, startWeek), mondayOf(endYear, endWeek)) + 1;
        // Clamps an end before the start to 0. For example, an end two weeks early gives -2 + 1 =
        // -1, which becomes 0.
        return (int) Math.max(weeks, 0);
    }

    /**
     * Starts from 4 January, which ISO 8601 always places in week 1, then moves to the given week
     * and back to its Monday. Week numbers outside 1 to 53 throw a DateTimeException.
     */
    private static LocalDate mondayOf(int year, int week) {
        return LocalDate.of(year, 1, 4).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, week).with(DayOfWeek.MONDAY);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getNumberWeeks() {
        return numberWeeks;
    }

    public void setNumberWeeks(int numberWeeks) {
        this.numberWeeks = numberWeeks;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }
}
