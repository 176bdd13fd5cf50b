/*
 * Child row of a LossGraceScheme that pairs a day count with a loss charge percentage. All three
 * fields can be read and written.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** The loss charge percentage that applies from a number of days. */
public class LossGraceSchemeDetail extends PersistentObject implements IPOChild {

    /**
     * Char flag with a plain getter and setter; its values are not interpreted here.
     */
    private char dbFlag;
    private int numberOfDays;
    private double percentage;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(int numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
