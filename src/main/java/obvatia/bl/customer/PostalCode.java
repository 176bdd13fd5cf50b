/*
 * Holds a postal code entry: the code with street, city, county and state, two sales employees,
 * and an int range from minRange to maxRange. Every field is read-only through getters;
 * PostalCodeActivities refers to an entry like this per activity.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;

public class PostalCode extends PersistentObject {

    private Employee salesEmployee1;
    private Employee salesEmployee2;
    /**
     * Both range bounds are 0 until assigned.
     */
    private int maxRange;
    private int minRange;
    private String postalCode;
    private String city;
    private String county;
    private String state;
    private String street;

    public PostalCode() {
        this(-1);
    }

    public PostalCode(long id) {
        super(id);
    }

    public Employee getSalesEmployee1() {
        return salesEmployee1;
    }

    public Employee getSalesEmployee2() {
        return salesEmployee2;
    }

    public int getMaxRange() {
        return maxRange;
    }

    public int getMinRange() {
        return minRange;
    }

    public String getPostalCode() {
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
