/*
 * A sales area record: a code plus the language-dependent descriptions its PersistentObjectDesc
 * base provides.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class SalesArea extends PersistentObjectDesc {

    private String code;

    public SalesArea() {
        this(-1);
    }

    public SalesArea(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }
}
