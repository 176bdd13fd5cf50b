/*
 * Pairs a product line's product, size and finishing method codes and descriptions with the
 * customer budget it belongs to: the budget's definition, unit, type, usage and start and end
 * dates, plus the plpc active and inactive dates. Only inBudget and updated have setters; every
 * other field is read-only. The class keeps its own id field and getID instead of inheriting an
 * id.
 */
package obvatia.dto.customer;

import java.io.Serializable;
import java.sql.Date;

/**
 * A product of a consumption point with the budget it is charged to.
 */
public class DTOBudgetProductsPerConsPoint implements Serializable {

    /**
     * Fixed at 1, so serialized instances keep the same stream identity for as long as this value
     * stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    private int budgetUsage;
    private String customerBudgetDefinitionCode;
    private String customerBudgetDefinitionDesc;
    private Date customerBudgetEndDate;
    private Date customerBudgetStartDate;
    private int customerBudgetType;
    private String customerBudgetUnitCode;
    private String customerBudgetUnitDesc;
    private String finishingMethodCode;
    private String finishingMethodDesc;
    /**
     * A plain long kept in this class itself, so getID returns 0 until a value is assigned.
     */
    private long id;
    /**
     * java.sql.Date references, returned as stored, so callers share the same objects.
     */
    private Date plpcDateActive;
    private Date plpcDateInactive;
    private String productCode;
    private String productDesc;
    private String sizeCode;
    private String sizeDesc;
    /**
     * inBudget is the only flag that can be both read and changed through this class.
     */
    private boolean inBudget;
    private boolean updated;

    public int getBudgetUsage() {
        return budgetUsage;
    }

    public String getCustomerBudgetDefinitionCode() {
        return customerBudgetDefinitionCode;
    }

    public String getCustomerBudgetDefinitionDesc() {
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

    public String getCustomerBudgetUnitDesc() {
        return customerBudgetUnitDesc;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public String getFinishingMethodDesc() {
        return finishingMethodDesc;
    }

    public long getID() {
        return id;
    }

    public Date getPlpcDateActive() {
        return plpcDateActive;
    }

    public Date getPlpcDateInactive() {
        return plpcDateInactive;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDesc() {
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
