/*
 * Links one Customer to a reference number as a child record, with a dbFlag and an expected
 * completion date. The date starts null and has only a getter here, while the customer and the
 * flag have setters.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

import java.sql.Date;

/** A customer that may use a work order reference number. */
public class WorkOrderReferenceCustomer extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Date expectedCompleteDate;
    private Customer customer;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Date getExpectedCompleteDate() {
        return expectedCompleteDate;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
