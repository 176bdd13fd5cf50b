package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The internal value percentage of an item in a week. */
public class InternalValueHistory extends PersistentObject {

    private int numberOfWashes;
    private double percentage;
    private int week;
    private int year;

    public int getNumberOfWashes() {
        return numberOfWashes;
    }

    public void setNumberOfWashes(int numberOfWashes) {
        this.numberOfWashes = numberOfWashes;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
