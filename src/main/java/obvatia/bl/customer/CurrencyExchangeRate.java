package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CurrencyExchangeRate extends PersistentObject {

    public CurrencyExchangeRate() {
        this(-1);
    }

    public CurrencyExchangeRate(long id) {
        super(id);
    }
}
