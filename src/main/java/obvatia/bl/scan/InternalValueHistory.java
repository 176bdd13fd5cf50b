package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The internal value percentage of an item in a week. */
public class InternalValueHistory extends PersistentObject {

    private int numberOfWashes;
    private double percentage;
    /**
     * Week and year are separate ints; the percentage applies to that pair, and neither value is
     * range-checked.
     */
    private int week;
    private int year;

    public int getNumberOfWashes() {
        return numberOfWashes;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }
}
