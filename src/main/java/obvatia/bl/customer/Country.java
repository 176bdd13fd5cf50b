/*
 * A persistent country holding a code, a description, a default Currency and a defineTax flag, all
 * read-only through getters; the currency is a reference to a separate persistent object.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Country extends PersistentObject {

    private Currency defaultCurrency;
    private String description;
    private String code;
    private boolean defineTax;

    public Country() {
        this(-1);
    }

    public Country(long id) {
        super(id);
    }

    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public boolean isDefineTax() {
        return defineTax;
    }
}
