package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryPointLink extends PersistentObject {

    public DeliveryPointLink() {
        this(-1);
    }

    public DeliveryPointLink(long id) {
        super(id);
    }
}
