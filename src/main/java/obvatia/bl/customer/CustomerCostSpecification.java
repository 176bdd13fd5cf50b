/*
 * A customer cost specification with a code, a description, a customer link and two flags, all
 * readable and writable. Either constructor runs fillDefaultValues, so a new instance is active
 * while useAsDefault stays false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCostSpecification extends PersistentObject {

    private String code;
    private String description;
    private Customer customerLink;
    private boolean active;
    private boolean useAsDefault;

    public CustomerCostSpecification() {
        this(-1);
    }

    public CustomerCostSpecification(long id) {
        super(id);
        // Called only after super(id) returns, so the default is applied on top of whatever the
        // superclass constructor set up; the no-argument constructor also reaches this line
        // through this(-1).
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Customer getCustomerLink() {
        return customerLink;
    }

    public void setCustomerLink(Customer customerLink) {
        this.customerLink = customerLink;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUseAsDefault() {
        return useAsDefault;
    }

    public void setUseAsDefault(boolean useAsDefault) {
        this.useAsDefault = useAsDefault;
    }
}
