/*
 * Child row giving one opening window of a delivery point on a given day, from startTime to
 * endTime; its dbFlag starts as 'X'.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Time;

public class DeliveryPointOpeningHour extends PersistentObject implements IPOChild {

    private char dbFlag = 'X';
    private Day day;
    /**
     * No check here keeps startTime before endTime or requires either time to be non-null.
     */
    private Time startTime;
    private Time endTime;
    /**
     * This class has a setter for it but no getter.
     */
    private DeliveryPoint deliveryPoint;

    public DeliveryPointOpeningHour() {
        this(-1);
    }

    public DeliveryPointOpeningHour(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Day getDay() {
        return day;
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public Time getStartTime() {
        return startTime;
    }

    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }

    public Time getEndTime() {
        return endTime;
    }

    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }
}
