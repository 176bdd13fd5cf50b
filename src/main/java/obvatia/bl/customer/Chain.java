/*
 * A persistent record holding a code, a name and a description, readable only through getters; the
 * class has no public method that changes them.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Chain extends PersistentObject {

    private String code;
    private String name;
    private String description;

    public Chain() {
        this(-1);
    }

    public Chain(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
