/*
 * Holds one special charge: its code, start date, frequency, fixed-amount flag, new amount, new
 * percentage, and minimum and maximum limits, tied to a cost center and a customer. The start date
 * and the four limits can only be read. Code, frequency, the flag, the new amount and the new
 * percentage can be both set and read. The cost center and the customer can be set but not read
 * back through this class. No method here computes a charge from these values.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

/**
 * A special charge for a cost center of a customer, with its amounts, limits and frequency.
 */
public class CostCenterSpecialCharge extends PersistentObjectDesc {

    /**
     * Stored alongside both newAmount and newPercentage; setting one of them does not clear the
     * other.
     */
    private boolean fixedAmount;
    private Date startDate;
    private String code;
    private int frequency;
    /**
     * Two pairs of limits, invoice minimum/maximum and plain minimum/maximum, all doubles that
     * default to 0 and can only be read.
     */
    private double maxInvoiceAmount;
    private double maximumAmount;
    private double minInvoiceAmount;
    private double minimumAmount;
    private double newAmount;
    private double newPercentage;
    /**
     * Write-only references: setCostCenter and setCustomer store them, and this class has no
     * getter for either.
     */
    private CostCenter costCenter;
    private Customer customer;

    public CostCenterSpecialCharge() {
        this(-1);
    }

    public CostCenterSpecialCharge(long id) {
        super(id);
    }

    public boolean isFixedAmount() {
        return fixedAmount;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getCode() {
        return code;
    }

    public int getFrequency() {
        return frequency;
    }

    public double getMaxInvoiceAmount() {
        return maxInvoiceAmount;
    }

    public double getMaximumAmount() {
        return maximumAmount;
    }

    public double getMinInvoiceAmount() {
        return minInvoiceAmount;
    }

    public double getMinimumAmount() {
        return minimumAmount;
    }

    public double getNewAmount() {
        return newAmount;
    }

    public double getNewPercentage() {
        return newPercentage;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFixedAmount(boolean fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setNewAmount(double newAmount) {
        this.newAmount = newAmount;
    }

    public void setNewPercentage(double newPercentage) {
        this.newPercentage = newPercentage;
    }
}
