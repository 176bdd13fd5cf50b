package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.product.Product;

import java.sql.Date;

/** A change of a wearer's budget. */
public class WearerBudgetTransaction extends PersistentObject {

    private Product product;
    private WEBUser webUser;
    private long workWorderNumber;
    private int actualBudget;
    private double actualReserved;
    private int budgetAdjustment;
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

    public void setWebUser(WEBUser webUser) {
        this.webUser = webUser;
    }

    public long getWorkWorderNumber() {
        return workWorderNumber;
    }

    public void setWorkWorderNumber(long workWorderNumber) {
        this.workWorderNumber = workWorderNumber;
    }

    public int getActualBudget() {
        return actualBudget;
    }

    public void setActualBudget(int actualBudget) {
        this.actualBudget = actualBudget;
    }

    public double getActualReserved() {
        return actualReserved;
    }

    public void setActualReserved(double actualReserved) {
        this.actualReserved = actualReserved;
    }

    public int getBudgetAdjustment() {
        return budgetAdjustment;
    }

    public void setBudgetAdjustment(int budgetAdjustment) {
        this.budgetAdjustment = budgetAdjustment;
    }

    public byte getOrigin() {
        return origin;
    }

    public void setOrigin(byte origin) {
        this.origin = origin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getReservedAdjustment() {
        return reservedAdjustment;
    }

    public void setReservedAdjustment(double reservedAdjustment) {
        this.reservedAdjustment = reservedAdjustment;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }
}
