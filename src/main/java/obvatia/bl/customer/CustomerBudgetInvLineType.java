/*
 * Links one invoice line type to a customer budget definition as a child record carrying a
 * one-character database flag. The definition can be set but cannot be read back through this
 * class. Both constructors reach the PersistentObject id constructor, and the default one passes
 * -1.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;

public class CustomerBudgetInvLineType extends PersistentObject implements IPOChild {

    private InvoiceLineType invoiceLineType;
    /**
     * Starts as 'X' instead of the char default.
     */
    private char dbFlag = 'X';
    private CustomerBudgetDefinition customerBudgetDefinition;

    public CustomerBudgetInvLineType() {
        this(-1);
    }

    public CustomerBudgetInvLineType(long id) {
        super(id);
    }

    public InvoiceLineType getInvoiceLineType() {
        return invoiceLineType;
    }

    public void setInvoiceLineType(InvoiceLineType invoiceLineType) {
        this.invoiceLineType = invoiceLineType;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setCustomerBudgetDefinition(CustomerBudgetDefinition customerBudgetDefinition) {
        this.customerBudgetDefinition = customerBudgetDefinition;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
