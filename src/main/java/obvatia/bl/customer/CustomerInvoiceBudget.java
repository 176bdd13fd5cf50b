/*
 * Holds one year and month's invoice quantity for a customer budget definition, as a child row
 * whose dbFlag records how the row is stored.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CustomerInvoiceBudget extends PersistentObject implements IPOChild {

    private int month;
    private int quantity;
    private CustomerBudgetDefinition customerBudgetDefinition;
    /**
     * Starts as 'X' until set; setQuantityAndCalculateFlag turns it into 'U' unless it is 'I'.
     */
    private char dbFlag = 'X';
    private int year;

    public CustomerInvoiceBudget() {
        this(-1);
    }

    public CustomerInvoiceBudget(long id) {
        super(id);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCustomerBudgetDefinition(CustomerBudgetDefinition customerBudgetDefinition) {
        this.customerBudgetDefinition = customerBudgetDefinition;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /** Sets the quantity (null as 0) and flags a stored budget as updated. */
    public void setQuantityAndCalculateFlag(Integer quantity) {
        this.quantity = quantity == null ? 0 : quantity.intValue();
        // An 'I' flag survives a quantity change, while every other flag, including the initial
        // 'X', becomes 'U'. Example: flag 'X' and quantity null give quantity 0 and flag 'U'.
        if (dbFlag != 'I') {
            dbFlag = 'U';
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
