package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DeliveryScheme extends PersistentObject {

    private int frequency;
    private Object offsetWeek;
    private boolean defaultFlag;
    private String code;

    public DeliveryScheme() {
        this(-1);
    }

    public DeliveryScheme(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public int getFrequency() {
        return frequency;
    }

    public Object getOffsetWeek() {
        return offsetWeek;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public String getCode() {
        return code;
    }
}
