package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class PostalCode extends PersistentObject {

    private Object salesEmployee1;
    private Object salesEmployee2;
    private Object maxRange;
    private Object minRange;
    private PostalCode postalCode;
    private String city;
    private String county;
    private String state;
    private String street;

    public PostalCode() {
        this(-1);
    }

    public PostalCode(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getSalesEmployee1() {
        return salesEmployee1;
    }

    public Object getSalesEmployee2() {
        return salesEmployee2;
    }

    public Object getMaxRange() {
        return maxRange;
    }

    public Object getMinRange() {
        return minRange;
    }

    public PostalCode getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }
}
