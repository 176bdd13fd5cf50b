/*
 * Read-only persistent pair of a municipality code and its description; both are null until
 * assigned, and only getters are offered.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Municipality extends PersistentObject {

    private String code;
    private String description;

    public Municipality() {
        this(-1);
    }

    public Municipality(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
