/*
 * Joins a customer to a RagReason with a dbFlag char; all three fields are read and written
 * through plain accessors with no checks.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

/** A rag reason a customer may use. */
public class CustomerRagReason extends PersistentObject implements IPOChild {

    private char dbFlag;
    private RagReason ragReason;
    private Customer customer;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public RagReason getRagReason() {
        return ragReason;
    }

    public void setRagReason(RagReason ragReason) {
        this.ragReason = ragReason;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
