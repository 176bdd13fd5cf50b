/*
 * Fixes the id, number and legal name at construction and keeps them final. The billing settings
 * are attached afterwards through setDTOCustomerBillingInfo.
 */
package obvatia.dto.customer;

import obvatia.bl.PersistentObject;

/**
 * The debtor of an invoice: number, legal name and the billing settings the invoice list shows.
 */
public class DTODebtor extends PersistentObject {

    private static final long serialVersionUID = 1L;

    private final long number;
    private final String legalName;
    /**
     * Null until setDTOCustomerBillingInfo is called, so code calling getDTOCustomerBillingInfo
     * must handle a missing value.
     */
    private DTOCustomerBillIingInfo dtoCustomerBillingInfo;

    /**
     * The id must go to PersistentObject first, because Java requires super to run before the
     * final fields are assigned.
     */
    public DTODebtor(long id, long number, String legalName) {
        super(id);
        this.number = number;
        this.legalName = legalName;
    }

    public long getNumber() {
        return number;
    }

    public String getLegalName() {
        return legalName;
    }

    public DTOCustomerBillIingInfo getDTOCustomerBillingInfo() {
        return dtoCustomerBillingInfo;
    }

    public void setDTOCustomerBillingInfo(DTOCustomerBillIingInfo dtoCustomerBillingInfo) {
        this.dtoCustomerBillingInfo = dtoCustomerBillingInfo;
    }
}
