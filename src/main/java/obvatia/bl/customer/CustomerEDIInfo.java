/*
 * Holds a customer's EDI settings: a contact person, an accounting string, an EDI group, an int
 * method code, a requisition number and the customer's id. Each field has a setter. The
 * no-argument constructor passes -1 as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerEDIInfo extends PersistentObject {

    private ContactPerson contactPerson;
    private String accountingString;
    private String ediGroup;
    private int ediMethod;
    private String requisitionNumber;
    /**
     * The customer is kept as a raw long id rather than a Customer reference; it stays 0 until
     * setCustomerID is called.
     */
    private long customerID;

    public CustomerEDIInfo() {
        this(-1);
    }

    public CustomerEDIInfo(long id) {
        super(id);
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAccountingString() {
        return accountingString;
    }

    public void setAccountingString(String accountingString) {
        this.accountingString = accountingString;
    }

    public String getEdiGroup() {
        return ediGroup;
    }

    public void setEdiGroup(String ediGroup) {
        this.ediGroup = ediGroup;
    }

    public int getEdiMethod() {
        return ediMethod;
    }

    public String getRequisitionNumber() {
        return requisitionNumber;
    }

    public void setRequisitionNumber(String requisitionNumber) {
        this.requisitionNumber = requisitionNumber;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public void setEdiMethod(int ediMethod) {
        this.ediMethod = ediMethod;
    }
}
