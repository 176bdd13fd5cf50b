package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WearerInvoiceCategory extends PersistentObject {

    private boolean existsInWICP;

    private String code;
    private String description;
    private double employeePercentage;
    private double maxEmployerAmount;

    public WearerInvoiceCategory() {
        this(-1);
    }

    public WearerInvoiceCategory(long id) {
        super(id);
    }

    /** Whether the category is used in the wearer invoice category prices of the customer. */
    public boolean existsInWICP() {
        return existsInWICP;
    }

    public void setExistsInWICP(boolean existsInWICP) {
        this.existsInWICP = existsInWICP;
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

    public void setEmployeePercentage(double employeePercentage) {
        this.employeePercentage = employeePercentage;
    }

    public double getMaxEmployerAmount() {
        return maxEmployerAmount;
    }

    public void setMaxEmployerAmount(double maxEmployerAmount) {
        this.maxEmployerAmount = maxEmployerAmount;
    }
}
