package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class StandardDeliveryAmntDetails extends PersistentObject {

    private Object quantity;
    private String instructions;
    private Object itemNumber;

    public StandardDeliveryAmntDetails() {
        this(-1);
    }

    public StandardDeliveryAmntDetails(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getQuantity() {
        return quantity;
    }

    public String getInstructions() {
        return instructions;
    }

    public Object getItemNumber() {
        return itemNumber;
    }
}
