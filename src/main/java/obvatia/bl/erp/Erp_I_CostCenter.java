package obvatia.bl.erp;

public class Erp_I_CostCenter extends ErpObject {

    private String costCenterCode;
    private Object costCenterCode_old;
    private Object customerNumber;
    private String description;
    private Object exportEdi;
    private Object invoiceAddress;
    private Object invoiceAddress2;
    private String invoiceCity;
    private String invoiceZipCode;

    public Erp_I_CostCenter() {
        this(-1);
    }

    public Erp_I_CostCenter(long id) {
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

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public Object getCostCenterCode_old() {
        return costCenterCode_old;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public String getDescription() {
        return description;
    }

    public Object getExportEdi() {
        return exportEdi;
    }

    public Object getInvoiceAddress() {
        return invoiceAddress;
    }

    public Object getInvoiceAddress2() {
        return invoiceAddress2;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public String getInvoiceZipCode() {
        return invoiceZipCode;
    }
}
