/*
 * Records the target usage of a product, with finishing method and size definition, for a
 * department between a start and an end date, together with the web user linked to it. Every field
 * has a plain getter and setter. No check here ties the dates or the target to each other.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.util.Date;

/**
 * The target usage of a product for a department of a customer in a period, as a web user set it.
 */
public class TargetUsagePerBudgetUnit extends PersistentObject {

    private WEBUser webUser;
    private FinishingMethod finishingMethod;
    private Product product;
    private SizeDefinition sizeDefinition;
    /**
     * These use java.util.Date, not the java.sql.Date of the delivery classes, and nothing here
     * checks that the end date follows the start date.
     */
    private Date endDate;
    private Date startDate;
    /**
     * This is a boxed Double, so the target can be null when none is set, whereas a primitive
     * would default to 0.
     */
    private Double targetUsage;
    private Department department;

    public TargetUsagePerBudgetUnit() {
        this(-1);
    }

    public TargetUsagePerBudgetUnit(long id) {
        super(id);
    }

    public WEBUser getWebUser() {
        return webUser;
    }

    public void setWebUser(WEBUser webUser) {
        this.webUser = webUser;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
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

    public void setDepartment(Department department) {
        this.department = department;
    }
}
