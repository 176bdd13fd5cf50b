package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryDay extends PersistentObject {

    private Object dayNumber;
    private Object deliveryType;

    public DeliveryDay() {
        this(-1);
    }

    public DeliveryDay(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getDayNumber() {
        return dayNumber;
    }

    public Object getDeliveryType() {
        return deliveryType;
    }
}
