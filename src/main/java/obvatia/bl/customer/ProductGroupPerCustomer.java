/*
 * A persistent object with only an id; the no-argument constructor passes -1 to the id
 * constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductGroupPerCustomer extends PersistentObject {

    public ProductGroupPerCustomer() {
        this(-1);
    }

    public ProductGroupPerCustomer(long id) {
        super(id);
    }
}
