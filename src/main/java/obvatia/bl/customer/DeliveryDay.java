package obvatia.bl.customer;

/** A day of the week on which a customer is delivered, with the type of delivery. */
public class DeliveryDay extends Day {

    /**
     * Read-only. Sorting uses Day's dayNumber only, so deliveryType never affects order.
     */
    private char deliveryType;

    public DeliveryDay() {
        this(-1);
    }

    public DeliveryDay(long id) {
        super(id);
    }

    public char getDeliveryType() {
        return deliveryType;
    }
}
