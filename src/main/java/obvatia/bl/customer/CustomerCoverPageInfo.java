/*
 * A persistent object without fields of its own; the default constructor passes -1 on as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCoverPageInfo extends PersistentObject {

    public CustomerCoverPageInfo() {
        this(-1);
    }

    public CustomerCoverPageInfo(long id) {
        super(id);
    }
}
