/*
 * One week number of a season, held as a child object with a one-character database flag. The flag
 * starts as 'X' and can be changed through its setter.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class SeasonWeek extends PersistentObject implements IPOChild {

    private int weekNumber;
    private char dbFlag = 'X';

    public SeasonWeek() {
        this(-1);
    }

    public SeasonWeek(long id) {
        super(id);
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
