/*
 * A record that holds a code and a plain description string, both read-only here.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SicCode extends PersistentObject {

    private String code;
    private String description;

    public SicCode() {
        this(-1);
    }

    public SicCode(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
