package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class FirstDeliveryScheme extends PersistentObject {

    private Object basis;
    private String code;
    private boolean active;

    public FirstDeliveryScheme() {
        this(-1);
    }

    public FirstDeliveryScheme(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getBasis() {
        return basis;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }
}
