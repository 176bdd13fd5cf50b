/*
 * Joins a customer to a ReasonCode with a dbFlag char. It has the same shape as CustomerRagReason,
 * with ReasonCode in place of RagReason.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.ReasonCode;

/** A reason code a customer may use. */
public class CustomerReason extends PersistentObject implements IPOChild {

    private char dbFlag;
    /**
     * The setters store whatever is passed, null included, with no check on reasonCode or
     * customer.
     */
    private ReasonCode reasonCode;
    private Customer customer;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
