package obvatia.dto.customer;

import java.io.Serializable;

public class DTOCustomerInfo implements Serializable {

    private String name;
    private Object number;
    private String city;
    private Object days;
    private Object hours;
    private Object min;
    private String searchName;

    private static final long serialVersionUID = 1L;

    public String getName() {
        return name;
    }

    public Object getNumber() {
        return number;
    }

    public String getCity() {
        return city;
    }

    public Object getDays() {
        return days;
    }

    public Object getHours() {
        return hours;
    }

    public Object getMin() {
        return min;
    }

    public String getSearchName() {
        return searchName;
    }
}
