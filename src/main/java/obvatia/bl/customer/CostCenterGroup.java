/*
 * A persistent record holding a code, a description, an invoice Address and a ContactPerson, all
 * four exposed only through getters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CostCenterGroup extends PersistentObject {

    /**
     * These references to other persistent objects are returned as stored, so callers share the
     * same instances.
     */
    private Address invoiceAddress;
    private ContactPerson contactPerson;
    private String code;
    private String description;

    public CostCenterGroup() {
        this(-1);
    }

    public CostCenterGroup(long id) {
        super(id);
    }

    public Address getInvoiceAddress() {
        return invoiceAddress;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
