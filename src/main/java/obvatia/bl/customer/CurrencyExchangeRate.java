/*
 * A persistent exchange rate between a base currency and an exchange currency, with a fromDate.
 * Each currency is held as plain code and description strings, not as Currency objects, so nothing
 * here checks that these codes match an existing currency. All values can only be read through
 * getters.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class CurrencyExchangeRate extends PersistentObject {

    private String baseCurrencyCode;
    private String baseCurrencyDescription;
    private String exchangeCurrencyCode;
    private String exchangeCurrencyDescription;
    private double exchangeRate;
    private Date fromDate;

    public CurrencyExchangeRate() {
        this(-1);
    }

    public CurrencyExchangeRate(long id) {
        super(id);
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public String getBaseCurrencyDescription() {
        return baseCurrencyDescription;
    }

    public String getExchangeCurrencyCode() {
        return exchangeCurrencyCode;
    }

    public String getExchangeCurrencyDescription() {
        return exchangeCurrencyDescription;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public Date getFromDate() {
        return fromDate;
    }
}
