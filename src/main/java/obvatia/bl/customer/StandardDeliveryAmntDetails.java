package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class StandardDeliveryAmntDetails extends PersistentObject {

    private int quantity;
    private String instructions;
    private long itemNumber;

    public StandardDeliveryAmntDetails() {
        this(-1);
    }

    public StandardDeliveryAmntDetails(long id) {
        super(id);
    }

    public int getQuantity() {
        return quantity;
    }

    public String getInstructions() {
        return instructions;
    }

    public long getItemNumber() {
        return itemNumber;
    }
}
