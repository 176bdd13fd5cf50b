/*
 * A persistent, described contact person function identified by a code, which can be read only
 * through its getter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class ContactPersonFunction extends PersistentObjectDesc {

    private String code;

    public ContactPersonFunction() {
        this(-1);
    }

    public ContactPersonFunction(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }
}
