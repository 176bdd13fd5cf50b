package obvatia.bl.erp;

public class Erp_I_Customer extends ErpObject {

    private Object financeChargePutOn;
    private Object billToCustomerNumber;
    private Object businessUnit;
    private String customerName;
    private Object customerNumber;
    private Object customerNumber_old;
    private Object defaultInvBu;
    private Object financeChargeDays;
    private String invoiceLayoutCode;
    private Object mailAddress;
    private Object mailAddress2;
    private String mailCity;
    private String mailZipCode;
    private String marketSegmentCode;
    private Object masterAccountNumber;
    private String nationalAccountCode;
    private String sicCode;
    private Object statementLayoutcode;
    private boolean fullPaymentOnDelivery;

    public Erp_I_Customer() {
        this(-1);
    }

    public Erp_I_Customer(long id) {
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

    public Object getFinanceChargePutOn() {
        return financeChargePutOn;
    }

    public Object getBillToCustomerNumber() {
        return billToCustomerNumber;
    }

    public Object getBusinessUnit() {
        return businessUnit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public Object getCustomerNumber_old() {
        return customerNumber_old;
    }

    public Object getDefaultInvBu() {
        return defaultInvBu;
    }

    public Object getFinanceChargeDays() {
        return financeChargeDays;
    }

    public String getInvoiceLayoutCode() {
        return invoiceLayoutCode;
    }

    public Object getMailAddress() {
        return mailAddress;
    }

    public Object getMailAddress2() {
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

    public Object getMasterAccountNumber() {
        return masterAccountNumber;
    }

    public String getNationalAccountCode() {
        return nationalAccountCode;
    }

    public String getSicCode() {
        return sicCode;
    }

    public Object getStatementLayoutcode() {
        return statementLayoutcode;
    }

    public boolean isFullPaymentOnDelivery() {
        return fullPaymentOnDelivery;
    }
}
