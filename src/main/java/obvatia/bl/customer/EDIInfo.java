package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class EDIInfo extends PersistentObject {

    private String code;
    private String description;
    private Object username;
    private Object identifier1;
    private Object identifier2;
    private Object identifier3;
    private Object identifier4;

    public EDIInfo() {
        this(-1);
    }

    public EDIInfo(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Object getUsername() {
        return username;
    }

    public Object getIdentifier1() {
        return identifier1;
    }

    public Object getIdentifier2() {
        return identifier2;
    }

    public Object getIdentifier3() {
        return identifier3;
    }

    public Object getIdentifier4() {
        return identifier4;
    }
}
