package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;

public class CostCenterSpecialCharge extends PersistentObject {

    private boolean fixedAmount;
    private Date startDate;
    private String code;
    private Object frequency;
    private Object maxInvoiceAmount;
    private Object maximumAmount;
    private Object minInvoiceAmount;
    private Object minimumAmount;
    private Object newAmount;
    private Object newPercentage;
    private CostCenter costCenter;
    private Customer customer;

    public CostCenterSpecialCharge() {
        this(-1);
    }

    public CostCenterSpecialCharge(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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

    public Object getFrequency() {
        return frequency;
    }

    public Object getMaxInvoiceAmount() {
        return maxInvoiceAmount;
    }

    public Object getMaximumAmount() {
        return maximumAmount;
    }

    public Object getMinInvoiceAmount() {
        return minInvoiceAmount;
    }

    public Object getMinimumAmount() {
        return minimumAmount;
    }

    public Object getNewAmount() {
        return newAmount;
    }

    public Object getNewPercentage() {
        return newPercentage;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
