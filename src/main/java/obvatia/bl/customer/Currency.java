/*
 * A persistent currency holding a code, a description, an exchange rate and two separate decimal
 * counts, one general and one for invoice amounts, all exposed only through getters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Currency extends PersistentObject {

    private int decimals;
    private int invoiceAmountDecimals;
    private String code;
    private double exchangeRate;
    private String description;

    public Currency() {
        this(-1);
    }

    public Currency(long id) {
        super(id);
    }

    public int getDecimals() {
        return decimals;
    }

    public int getInvoiceAmountDecimals() {
        return invoiceAmountDecimals;
    }

    public String getCode() {
        return code;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getDescription() {
        return description;
    }
}
