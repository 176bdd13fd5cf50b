package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Currency extends PersistentObject {

    private Object decimals;
    private int invoiceAmountDecimals;
    private String code;
    private Object exchangeRate;
    private String description;

    public Currency() {
        this(-1);
    }

    public Currency(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getDecimals() {
        return decimals;
    }

    public int getInvoiceAmountDecimals() {
        return invoiceAmountDecimals;
    }

    public String getCode() {
        return code;
    }

    public Object getExchangeRate() {
        return exchangeRate;
    }

    public String getDescription() {
        return description;
    }
}
