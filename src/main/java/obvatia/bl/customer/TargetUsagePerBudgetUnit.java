package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.Date;

public class TargetUsagePerBudgetUnit extends PersistentObject {

    private Object webUser;
    private Object finishingMethod;
    private Object product;
    private Object sizeDefinition;
    private Date endDate;
    private Date startDate;
    private Double targetUsage;
    private Department department;

    public TargetUsagePerBudgetUnit() {
        this(-1);
    }

    public TargetUsagePerBudgetUnit(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getWebUser() {
        return webUser;
    }

    public void setWebUser(Object webUser) {
        this.webUser = webUser;
    }

    public Object getFinishingMethod() {
        return finishingMethod;
    }

    public Object getProduct() {
        return product;
    }

    public Object getSizeDefinition() {
        return sizeDefinition;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Double getTargetUsage() {
        return targetUsage;
    }

    public void setTargetUsage(Double targetUsage) {
        this.targetUsage = targetUsage;
    }

    public Department getDepartment() {
        return department;
    }
}
