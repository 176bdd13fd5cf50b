package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/** Compact reference to a delivery point: its code and description. */
public class DeliveryPointLink extends PersistentObject {

    /**
     * No constructor or setter in this class assigns code or description.
     */
    private String code;
    private String description;

    public DeliveryPointLink() {
        this(-1);
    }

    public DeliveryPointLink(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
