package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;

public class WearerBudgetTransaction extends PersistentObject {

    private Product product;
    private Object webUser;
    private long workWorderNumber;
    private int actualBudget;
    private Object actualReserved;
    private int budgetAdjustment;
    private int origin;
    private String remark;
    private Object reservedAdjustment;
    private Date transactionDate;

    public WearerBudgetTransaction() {
        this(-1);
    }

    public WearerBudgetTransaction(long id) {
        super(id);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Object getWebUser() {
        return webUser;
    }

    public void setWebUser(Object webUser) {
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

    public Object getActualReserved() {
        return actualReserved;
    }

    public void setActualReserved(Object actualReserved) {
        this.actualReserved = actualReserved;
    }

    public int getBudgetAdjustment() {
        return budgetAdjustment;
    }

    public void setBudgetAdjustment(int budgetAdjustment) {
        this.budgetAdjustment = budgetAdjustment;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getReservedAdjustment() {
        return reservedAdjustment;
    }

    public void setReservedAdjustment(Object reservedAdjustment) {
        this.reservedAdjustment = reservedAdjustment;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }
}
