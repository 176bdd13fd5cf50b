package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;

public class DTOBudgetProductsPerConsPoint implements Serializable {

    private int budgetUsage;
    private String customerBudgetDefinitionCode;
    private Object customerBudgetDefinitionDesc;
    private Date customerBudgetEndDate;
    private Date customerBudgetStartDate;
    private int customerBudgetType;
    private String customerBudgetUnitCode;
    private Object customerBudgetUnitDesc;
    private String finishingMethodCode;
    private Object finishingMethodDesc;
    private long id;
    private Object plpcDateActive;
    private Object plpcDateInactive;
    private String productCode;
    private Object productDesc;
    private String sizeCode;
    private Object sizeDesc;
    private boolean inBudget;
    private boolean updated;

    private static final long serialVersionUID = 1L;

    public int getBudgetUsage() {
        return budgetUsage;
    }

    public String getCustomerBudgetDefinitionCode() {
        return customerBudgetDefinitionCode;
    }

    public Object getCustomerBudgetDefinitionDesc() {
        return customerBudgetDefinitionDesc;
    }

    public Date getCustomerBudgetEndDate() {
        return customerBudgetEndDate;
    }

    public Date getCustomerBudgetStartDate() {
        return customerBudgetStartDate;
    }

    public int getCustomerBudgetType() {
        return customerBudgetType;
    }

    public String getCustomerBudgetUnitCode() {
        return customerBudgetUnitCode;
    }

    public Object getCustomerBudgetUnitDesc() {
        return customerBudgetUnitDesc;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public Object getFinishingMethodDesc() {
        return finishingMethodDesc;
    }

    public long getID() {
        return id;
    }

    public Object getPlpcDateActive() {
        return plpcDateActive;
    }

    public Object getPlpcDateInactive() {
        return plpcDateInactive;
    }

    public String getProductCode() {
        return productCode;
    }

    public Object getProductDesc() {
        return productDesc;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public Object getSizeDesc() {
        return sizeDesc;
    }

    public boolean isInBudget() {
        return inBudget;
    }

    public void setInBudget(boolean inBudget) {
        this.inBudget = inBudget;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
