/*
 * Holds a sales wearer's name, emblem name, customer and active flag. All four can be read and
 * written without any validation.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

/** A wearer named on a sales order without being a rental wearer. */
public class SalesWearer extends PersistentObject {

    /**
     * Kept apart from name, so the two can differ.
     */
    private String emblemName;
    private Customer customer;
    private String name;
    /**
     * False on a new instance until setActive(true) is called.
     */
    private boolean active;

    public String getEmblemName() {
        return emblemName;
    }

    public void setEmblemName(String emblemName) {
        this.emblemName = emblemName;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
