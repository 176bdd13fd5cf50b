/*
 * Logs one change to a wearer's budget for a product and web user, with a work order number. It
 * stores the adjustments to budget and reserved amounts, the resulting actual values, a byte
 * origin code, a remark and a date. Only the product is writable; everything else has a getter
 * alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.Product;

import java.sql.Date;

/** A change of a wearer's budget. */
public class WearerBudgetTransaction extends PersistentObject {

    private Product product;
    private WEBUser webUser;
    /**
     * Name kept as workWorderNumber, and its getter follows the same spelling.
     */
    private long workWorderNumber;
    /**
     * The budget values are ints while the reserved values are doubles, so the two kinds cannot be
     * mixed without conversion.
     */
    private int actualBudget;
    private double actualReserved;
    private int budgetAdjustment;
    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte origin;
    private String remark;
    private double reservedAdjustment;
    private Date transactionDate;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public WEBUser getWebUser() {
        return webUser;
    }

    public long getWorkWorderNumber() {
        return workWorderNumber;
    }

    public int getActualBudget() {
        return actualBudget;
    }

    public double getActualReserved() {
        return actualReserved;
    }

    public int getBudgetAdjustment() {
        return budgetAdjustment;
    }

    public byte getOrigin() {
        return origin;
    }

    public String getRemark() {
        return remark;
    }

    public double getReservedAdjustment() {
        return reservedAdjustment;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }
}
