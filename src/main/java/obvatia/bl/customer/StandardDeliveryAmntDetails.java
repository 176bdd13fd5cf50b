package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/** A part of a standard delivery amount on one day, with its own delivery instructions. */
public class StandardDeliveryAmntDetails extends PersistentObject {

    private int quantity;
    private String instructions;
    private long itemNumber;
    /**
     * StandardDeliveryLine.getAllAmountsDetails(int) selects details by this number, so it must
     * use the same 1 (Monday) to 7 (Sunday) scale that callers pass there.
     */
    private int dayNumber;

    public StandardDeliveryAmntDetails() {
        this(-1);
    }

    public StandardDeliveryAmntDetails(long id) {
        super(id);
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public long getItemNumber() {
        return itemNumber;
    }

    /** The day of the week (1 Monday .. 7 Sunday) whose delivery the details are for. */
    public int getDayNumber() {
        return dayNumber;
    }
}
