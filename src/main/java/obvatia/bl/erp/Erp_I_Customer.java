/*
 * Holds one customer row read in from the ERP side: its current, previous, bill-to and master
 * account numbers, name and business units, mailing address, layout, segment, national-account and
 * SIC codes, finance-charge settings and a full-payment-on-delivery flag. Each field is private
 * and read only through a getter, and the class has no setters. An instance made by either
 * constructor therefore holds Java defaults (0, false, null) until it is filled from outside the
 * class. Both constructors end in ErpObject(long), which receives the id.
 */
package obvatia.bl.erp;

/**
 * A customer as imported from the ERP system.
 */
public class Erp_I_Customer extends ErpObject {

    private boolean parentExists;
    private int financeChargePutOn;
    private long billToCustomerNumber;
    private String businessUnit;
    private String customerName;
    private long customerNumber;
    /**
     * Held apart from customerNumber; nothing in this class links the two values or copies one
     * into the other.
     */
    private long customerNumber_old;
    private String defaultInvBu;
    /**
     * Boxed Integer, the only nullable number here, so getFinanceChargeDays may return null and
     * unboxing it without a check throws NullPointerException.
     */
    private Integer financeChargeDays;
    private String invoiceLayoutCode;
    private String mailAddress;
    private String mailAddress2;
    private String mailCity;
    private String mailZipCode;
    private String marketSegmentCode;
    private long masterAccountNumber;
    private String nationalAccountCode;
    private String sicCode;
    private String statementLayoutcode;
    private boolean fullPaymentOnDelivery;

    public Erp_I_Customer() {
        // Passes -1 as the id, so a no-argument instance takes the same ErpObject(long) path as
        // one built with an id.
        this(-1);
    }

    public Erp_I_Customer(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }

    public int getFinanceChargePutOn() {
        return financeChargePutOn;
    }

    public long getBillToCustomerNumber() {
        return billToCustomerNumber;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public long getCustomerNumber_old() {
        return customerNumber_old;
    }

    public String getDefaultInvBu() {
        return defaultInvBu;
    }

    public Integer getFinanceChargeDays() {
        return financeChargeDays;
    }

    public String getInvoiceLayoutCode() {
        return invoiceLayoutCode;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getMailAddress2() {
        return mailAddress2;
    }

    public String getMailCity() {
        return mailCity;
    }

    public String getMailZipCode() {
        return mailZipCode;
    }

    public String getMarketSegmentCode() {
        return marketSegmentCode;
    }

    public long getMasterAccountNumber() {
        return masterAccountNumber;
    }

    public String getNationalAccountCode() {
        return nationalAccountCode;
    }

    public String getSicCode() {
        return sicCode;
    }

    public String getStatementLayoutcode() {
        return statementLayoutcode;
    }

    public boolean isFullPaymentOnDelivery() {
        return fullPaymentOnDelivery;
    }
}
