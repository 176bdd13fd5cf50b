/*
 * Holds one cost center row imported from the ERP: the code and old code, customer number,
 * description, an EDI export setting, and an invoice address over two lines with city and zip
 * code. Every value is read-only here, and isParentExists overrides ErpObject to return this row's
 * own flag.
 */
package obvatia.bl.erp;

/**
 * A cost center as imported from the ERP system.
 */
public class Erp_I_CostCenter extends ErpObject {

    private boolean parentExists;
    private String costCenterCode;
    private String costCenterCode_old;
    private long customerNumber;
    private String description;
    /**
     * This is an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int exportEdi;
    private String invoiceAddress;
    private String invoiceAddress2;
    private String invoiceCity;
    private String invoiceZipCode;

    public Erp_I_CostCenter() {
        this(-1);
    }

    public Erp_I_CostCenter(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getCostCenterCode_old() {
        return costCenterCode_old;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getDescription() {
        return description;
    }

    public int getExportEdi() {
        return exportEdi;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getInvoiceAddress2() {
        return invoiceAddress2;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public String getInvoiceZipCode() {
        return invoiceZipCode;
    }
}
