/*
 * Holds one consumption point row imported from the ERP: its current and old numbers, the
 * customer, department, cost center and delivery point it belongs to, a description and a legacy
 * distribution point number. All values are read-only here, and isParentExists overrides ErpObject
 * to return this row's own flag.
 */
package obvatia.bl.erp;

/**
 * A consumption point (distribution point) as imported from the ERP system.
 */
public class Erp_I_ConsumptionPoint extends ErpObject {

    private boolean parentExists;
    private long consumptionPointNumber;
    /**
     * This is held beside consumptionPointNumber, and the class neither compares nor combines the
     * two.
     */
    private long consumptionPointNumber_old;
    private String costCenterCode;
    private long customerNumber;
    private String deliveryPointCode;
    private long departmentNumber;
    private String description;
    /**
     * This is a String, unlike the long numbers above, so its values are not limited to digits.
     */
    private String legacyDistributionPointNumber;

    public Erp_I_ConsumptionPoint() {
        this(-1);
    }

    public Erp_I_ConsumptionPoint(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }

    public long getConsumptionPointNumber() {
        return consumptionPointNumber;
    }

    public long getConsumptionPointNumber_old() {
        return consumptionPointNumber_old;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getLegacyDistributionPointNumber() {
        return legacyDistributionPointNumber;
    }
}
