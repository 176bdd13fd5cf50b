/*
 * A persistent cluster holding an invoice frequency, a code, a description, a financial-year start
 * and two flags, all readable only through getters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;

public class Cluster extends PersistentObject {

    private InvoiceFrequency invoiceFrequency;
    private String code;
    private String description;
    private int financialYearStart;
    private boolean active;
    private boolean financialCluster;

    public Cluster() {
        this(-1);
    }

    public Cluster(long id) {
        super(id);
        // Both constructors reach this call, so each new cluster starts active; financialCluster
        // stays false and financialYearStart stays 0.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        active = true;
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getFinancialYearStart() {
        return financialYearStart;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFinancialCluster() {
        return financialCluster;
    }
}
