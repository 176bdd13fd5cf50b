package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** An invoice category of wearer inventories and how employer and employee share it. */
public class WearerInvoiceCategory extends PersistentObject {

    private boolean existsInWICP;

    private String code;
    private String description;
    /**
     * The employee share is stored as a percentage and the employer limit as an amount. Both are
     * read-only here and are not range-checked.
     */
    private double employeePercentage;
    private double maxEmployerAmount;

    /** Whether the category is used in the wearer invoice category prices of the customer. */
    public boolean existsInWICP() {
        return existsInWICP;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getEmployeePercentage() {
        return employeePercentage;
    }

    public double getMaxEmployerAmount() {
        return maxEmployerAmount;
    }
}
