package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryDay extends PersistentObject {

    private byte dayNumber;
    private char deliveryType;

    public DeliveryDay() {
        this(-1);
    }

    public DeliveryDay(long id) {
        super(id);
    }

    public byte getDayNumber() {
        return dayNumber;
    }

    public char getDeliveryType() {
        return deliveryType;
    }
}
