package obvatia.bl.erp;

public class Erp_I_ConsumptionPoint extends ErpObject {

    private Object consumptionPointNumber;
    private Object consumptionPointNumber_old;
    private String costCenterCode;
    private Object customerNumber;
    private String deliveryPointCode;
    private Object departmentNumber;
    private String description;
    private Object legacyDistributionPointNumber;

    public Erp_I_ConsumptionPoint() {
        this(-1);
    }

    public Erp_I_ConsumptionPoint(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
    }


    @Override
    public boolean isParentExists() {
        return false;
    }

    public Object getConsumptionPointNumber() {
        return consumptionPointNumber;
    }

    public Object getConsumptionPointNumber_old() {
        return consumptionPointNumber_old;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public Object getDepartmentNumber() {
        return departmentNumber;
    }

    public String getDescription() {
        return description;
    }

    public Object getLegacyDistributionPointNumber() {
        return legacyDistributionPointNumber;
    }
}
