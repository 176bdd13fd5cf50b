/*
 * Child row that links a customer, held by ID, to a turnover group with a percentage; each field
 * has its own plain getter and setter.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

/**
 * The share (percentage) of a customer's product turnover booked on a turnover group.
 */
public class CustomerProductTogDef extends PersistentObject implements IPOChild {

    /**
     * The owning customer is held as a plain ID, not as a Customer reference.
     */
    private long customerID;
    private TurnoverGroup turnoverGroup;
    private double percentage;
    /**
     * No default is assigned, so the flag holds the char value zero until setDbFlag is called.
     */
    private char dbFlag;

    public CustomerProductTogDef() {
        this(-1);
    }

    public CustomerProductTogDef(long id) {
        super(id);
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
        this.turnoverGroup = turnoverGroup;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
