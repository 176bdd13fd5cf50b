/*
 * No fields of its own; any description handling comes from PersistentObjectDesc.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class PredefinedContactNotes extends PersistentObjectDesc {

    public PredefinedContactNotes() {
        this(-1);
    }

    public PredefinedContactNotes(long id) {
        super(id);
    }
}
