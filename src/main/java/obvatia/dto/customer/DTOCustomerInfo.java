package obvatia.dto.customer;

import java.io.Serializable;

public class DTOCustomerInfo implements Serializable {

    private String name;
    private long number;
    private String city;
    private int days;
    private int hours;
    private int min;
    private String searchName;

    private static final long serialVersionUID = 1L;

    public String getName() {
        return name;
    }

    public long getNumber() {
        return number;
    }

    public String getCity() {
        return city;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMin() {
        return min;
    }

    public String getSearchName() {
        return searchName;
    }
}
