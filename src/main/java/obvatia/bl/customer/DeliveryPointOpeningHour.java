package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryPointOpeningHour extends PersistentObject {

    private char dbFlag;
    private Day day;
    private Object startTime;
    private Object endTime;
    private DeliveryPoint deliveryPoint;

    public DeliveryPointOpeningHour() {
        this(-1);
    }

    public DeliveryPointOpeningHour(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }
}
